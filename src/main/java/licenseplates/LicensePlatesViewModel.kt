package licenseplates

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ParkingActivity's licence-plate state: whether the plate overview is in edit mode. Back on the
 * overview leaves edit mode instead of closing the screen. The overview (its Change and Done menu
 * items) sets it and applies each change of [editStateFlow] to its rows and add button.
 */
class LicensePlatesViewModel : ViewModel() {
    private val editState = MutableStateFlow(false)

    /** The edit mode as a flow; ParkingLicensePlatesOverviewFragment collects it. */
    @JvmField
    val editStateFlow: StateFlow<Boolean> = editState

    /** The edit mode the overview has last applied to its rows (plate taps are ignored while set). */
    @JvmField
    var inEditState: Boolean = false

    val editMode: Boolean
        get() = editState.value

    fun updateEditMode(editing: Boolean) {
        editState.value = editing
    }

    /** The overview's name for [updateEditMode]. */
    fun setEditing(editing: Boolean) = updateEditMode(editing)
}
