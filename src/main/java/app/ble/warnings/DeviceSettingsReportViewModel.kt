/*
 * Shows which report type is assigned to the left and to the right device button, and opens the
 * report support page when asked. Each button's type is read once from the default shared
 * preferences as Gson JSON and placed in its own MutableStateFlow. uiState combines the two flows
 * into one state.
 */
package app.ble.warnings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.notification.PreferenceKeys
import app.util.openUrl
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.talririx.R
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes

class DeviceSettingsReportViewModel @Inject constructor(
    private val application: Application
) : ViewModel() {

    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * If the key is absent, getString returns the JSON of the preference's default value, so
     * fromJson always has a string to parse. The right button below is read the same way.
     */
    val leftReportFlow = sharedPreferences.getString(PreferenceKeys.fmTwoLeftButton.key, Gson().toJson(PreferenceKeys.fmTwoLeftButton.defaultValue)).run {
        MutableStateFlow(Gson().fromJson(this, DeviceReportTypes::class.java))
    }
    val rightReportFlow = sharedPreferences.getString(PreferenceKeys.fmTwoRightButton.key, Gson().toJson(PreferenceKeys.fmTwoRightButton.defaultValue)).run {
        MutableStateFlow(Gson().fromJson(this, DeviceReportTypes::class.java))
    }

    /**
     * Until the combined value arrives, collectors see the data class defaults, SPEED_TRAP and
     * DANGEROUS_SITUATION. The upstream stays active for 5000 ms after the last collector leaves.
     */
    val uiState: StateFlow<DeviceSettingsReportUIState> =
        combine(leftReportFlow, rightReportFlow) { leftReport, rightReport ->
            DeviceSettingsReportUIState(leftReport, rightReport)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000),
            DeviceSettingsReportUIState())

    /** The how-to-report entry opens the device's report support page. */
    fun openHowToReportClicked() {
        application.openUrl(application.getString(R.string.url_fm_two_report_support))
    }

    data class DeviceSettingsReportUIState(
        val leftReport: DeviceReportTypes = DeviceReportTypes.SPEED_TRAP,
        val rightReport: DeviceReportTypes = DeviceReportTypes.DANGEROUS_SITUATION
    )
}
