/*
 * Drives a device report bottom sheet. show stores a Show state with the report type, analytic
 * tag, preference and close callback, onUpdateState follows the sheet's own moves, and close runs
 * the callback and marks the sheet Dismissed. Callers observe all of this through the read-only
 * uiState.
 */
package app.bottomsheet2

import android.app.Application
import androidx.lifecycle.ViewModel
import app.prefs.PreferenceValue
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes

class DeviceSettingsReportViewModel @Inject constructor(val application: Application) : ViewModel() {


    private val state: MutableStateFlow<DeviceSettingsReportViewModel.DeviceSettingsReportBottomSheetUIState> = MutableStateFlow(DeviceSettingsReportViewModel.DeviceSettingsReportBottomSheetUIState(DeviceSettingsReportViewModel.ReportSheetState.Hidden, {}))
    /**
     * All DeviceReportTypes constants in declaration order, built once per view model.
     */
    val reportTypes: Array<DeviceReportTypes> = DeviceReportTypes.values()
    val uiState: StateFlow<DeviceSettingsReportViewModel.DeviceSettingsReportBottomSheetUIState> = this.state.asStateFlow()

    init {
        // Start hidden, keeping the current close callback
        this.state.value = DeviceSettingsReportViewModel.DeviceSettingsReportBottomSheetUIState(DeviceSettingsReportViewModel.ReportSheetState.Hidden, this.state.value.onCloseCallback)
    }

    fun close() {
        // The callback runs while the status is unchanged; the copy below re-reads state.value, so
        // any status the callback set is the one marked Dismissed.
        this.state.value.onCloseCallback.invoke()
        this.state.value = this.state.value.copy(state = DeviceSettingsReportViewModel.ReportSheetState.Dismissed, onCloseCallback = this.state.value.onCloseCallback)
    }

    fun show(reportType: DeviceReportTypes, analytic: String?, sharedPreferences: PreferenceValue<*>, onCloseCallback: () -> Unit) {
        // Replaces the whole status, so the earlier close callback is dropped and isBlueButton
        // takes its default of true.
        this.state.value = DeviceSettingsReportViewModel.DeviceSettingsReportBottomSheetUIState(DeviceSettingsReportViewModel.ReportSheetState.Show(reportType = reportType, analytic = analytic, sharedPreferences = sharedPreferences), onCloseCallback)
    }

    /** Moves the sheet to [sheetState] as the sheet itself moves, keeping the close callback. */
    fun onUpdateState(sheetState: DeviceSettingsReportViewModel.ReportSheetState) {
        this.state.value = this.state.value.copy(state = sheetState)
    }

    sealed class ReportSheetState {

        object Hidden : DeviceSettingsReportViewModel.ReportSheetState()

        /**
         * Being a data class, two Show values with equal fields are equal, and StateFlow does not
         * re-emit a value equal to the current one.
         */
        data class Show(val reportType: DeviceReportTypes, val isBlueButton: Boolean = true, val analytic: String?, val sharedPreferences: PreferenceValue<*>) : DeviceSettingsReportViewModel.ReportSheetState()

        object Dismissed : DeviceSettingsReportViewModel.ReportSheetState()
    }

    data class DeviceSettingsReportBottomSheetUIState(val state: DeviceSettingsReportViewModel.ReportSheetState, val onCloseCallback: () -> Unit)
}
