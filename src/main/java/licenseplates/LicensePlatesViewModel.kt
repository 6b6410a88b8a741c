package licenseplates

import androidx.lifecycle.ViewModel

/**
 * ParkingActivity's licence-plate state: whether the plate overview is in edit mode. Back on the
 * overview leaves edit mode instead of closing the screen.
 */
class LicensePlatesViewModel : ViewModel() {
    var editMode: Boolean = false
        private set

    fun updateEditMode(editing: Boolean) {
        editMode = editing
    }
}
