/*
 * Holds the country picker sheet's status in a state flow and moves it to Dismissed on close,
 * running the stored close callback first. The status pairs a sheet state with two callbacks, and
 * close carries both callbacks over into the new status.
 */
package app.bottomsheet2

import android.app.Application
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CountryPickerViewModel @Inject constructor(val application: Application) : ViewModel() {


    private val state: MutableStateFlow<CountryPickerViewModel.CountryPickerBottomSheetStatus> = MutableStateFlow(CountryPickerViewModel.CountryPickerBottomSheetStatus(CountryPickerViewModel.CountryPickerSheetState.Hidden, {}))
    /**
     * uiState is the very same MutableStateFlow as state, so a write through either is seen by
     * collectors of both.
     */
    val uiState: MutableStateFlow<CountryPickerViewModel.CountryPickerBottomSheetStatus> = this.state

    init {
        // Start hidden, keeping the current close callback
        this.state.value = CountryPickerViewModel.CountryPickerBottomSheetStatus(CountryPickerViewModel.CountryPickerSheetState.Hidden, this.state.value.onCloseCallback)
    }

    fun close() {
        this.state.value.onCloseCallback.invoke()
        // Reads state.value again after the callback, so if the callback replaced the status,
        // Dismissed is applied to that replacement; a throwing callback leaves the state
        // unchanged.
        this.state.value = this.state.value.copy(state = CountryPickerViewModel.CountryPickerSheetState.Dismissed, onCloseCallback = this.state.value.onCloseCallback)
    }

    sealed class CountryPickerSheetState {

        object Hidden : CountryPickerViewModel.CountryPickerSheetState()

        object Dismissed : CountryPickerViewModel.CountryPickerSheetState()

        object Loading : CountryPickerViewModel.CountryPickerSheetState()

        /** Opened by a profile's country row (DiagnosticsAndCountryAction). */
        object Visible : CountryPickerViewModel.CountryPickerSheetState()
    }

    /** [onCountrySelected] runs once the picked country is saved to the account (DismissCallback). */
    data class CountryPickerBottomSheetStatus(val state: CountryPickerViewModel.CountryPickerSheetState, val onCloseCallback: () -> Unit, val onCountrySelected: () -> Unit = {})
}
