/*
 * Holds the gender sheet's state together with a close callback in one state flow, starting Idle
 * with a callback that does nothing.
 */
package app.bottomsheet2

import android.app.Application
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class GenderPickerViewModel
@Inject
constructor(
    val application: Application,
) : ViewModel() {
    // With the empty starting callback, an onClose before any show only marks the sheet Dismissed.
    private val _uiState =
        MutableStateFlow(
            GenderPickerBottomSheetStatus(GenderPickerState.Idle, {})
        )
    val uiStateFlow = _uiState.asStateFlow()

    /** The sheet's state as others set it (shown with a close callback). */
    val uiState get() = _uiState

    init {
        _uiState.value = _uiState.value.copy(GenderPickerState.Idle)
    }

    fun onClose() {
        // The stored callback runs before the state turns Dismissed, and copy keeps it, so each
        // further onClose runs it again.
        _uiState.value.onCloseCallback.invoke()
        _uiState.value = _uiState.value.copy(state = GenderPickerState.Dismissed)
    }

    data class GenderPickerBottomSheetStatus(
        val state: GenderPickerState,

        val onCloseCallback: () -> Unit,

    )
    sealed class GenderPickerState {
        object Idle : GenderPickerState()

        object Visible : GenderPickerState()

        object Dismissed : GenderPickerState()
    }
}
