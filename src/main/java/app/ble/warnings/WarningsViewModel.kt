/*
 * Tracks which device warning sound is playing and plays a warning's test sound on the connected
 * BLE device. One MutableStateFlow per warning type works both as a busy gate and as UI state,
 * exposed as LiveData and combined into one DeviceWarningUIState StateFlow. testSound sets a flag
 * before starting the sound and the playSound completion callback clears it, so only one test
 * sound runs at a time; meanwhile the device shows that warning's screen. The play functions wrap
 * testSound and show a banner when it refuses.
 */
package app.ble.warnings

import android.app.Application
import android.content.Context
import app.ui.components.Banner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.managers.ble.BleDeviceManager
import text.Analytics

@HiltViewModel
class WarningsViewModel @Inject constructor(
    private val application: Application
) : ViewModel() {

    val bleDeviceManager: BleDeviceManager = BleDeviceManager.getInstance(application)

    /**
     * Each flag is true from the start of a testSound call until playSound's completion callback
     * clears it; while any of the four is true, testSound refuses further requests.
     */
    private val galbeZoPlaying = MutableStateFlow(false)
    private val incidentPlaying = MutableStateFlow(false)
    private val trafficJamPlaying = MutableStateFlow(false)
    private val emergencyVehiclePlaying = MutableStateFlow(false)

    /** The four playing flags as LiveData, for the view-based device warnings screen (WarningsFragment). */
    val galbeZoPlayingData: LiveData<Boolean> = galbeZoPlaying.asLiveData()
    val incidentPlayingData: LiveData<Boolean> = incidentPlaying.asLiveData()
    val trafficJamPlayingData: LiveData<Boolean> = trafficJamPlaying.asLiveData()
    val emergencyVehiclesPlayingData: LiveData<Boolean> = emergencyVehiclePlaying.asLiveData()

    /**
     * Re-emits whenever any flag changes; combine's argument order differs from the constructor's,
     * but the lambda names map each flag to its own field. Upstream runs only while collected and
     * starts from an all-false state.
     */
    val uiState = combine(
        galbeZoPlaying,
        emergencyVehiclePlaying,
        trafficJamPlaying,
        incidentPlaying
    ) { galbeZo, emergencyVehicle, trafficJam, incident ->
        DeviceWarningUIState(
            galbeZoPlaying = galbeZo,
            incidentPlaying = incident,
            trafficJamPlaying = trafficJam,
            emergencyVehiclePlaying = emergencyVehicle
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        DeviceWarningUIState()
    )


    /**
     * Returns true only when a sound was started; with any flag set or no device connected it
     * returns false and changes nothing, which play turns into a banner.
     */
    fun testSound(warningTypes: WarningType): Boolean {
        if (
            !galbeZoPlaying.value &&
            !incidentPlaying.value &&
            !emergencyVehiclePlaying.value &&
            !trafficJamPlaying.value &&
            bleDeviceManager.isDeviceConnected
        ) {
            // Set before playSound so that a call arriving before the completion callback is
            // refused.
            this.setWarningPlaying(warningTypes, true)

            bleDeviceManager.playSound(warningTypes.warningSound) {
                this.setWarningPlaying(warningTypes, false)
            }

            // The traffic screen gets a progress value of 80 and a second speed of 8; every other
            // screen gets 0 and two nulls, so values left by an earlier traffic test are cleared.
            if (warningTypes.warningScreen == TalririxTwoScreen.WARNING_TRAFFIC) {
                bleDeviceManager.screenModelParent?.setProgressBarValue(80)
                bleDeviceManager.screenModelParent?.setSpeeds(null, 8)
            } else {
                bleDeviceManager.screenModelParent?.setProgressBarValue(0)
                bleDeviceManager.screenModelParent?.setSpeeds(null, null)
            }

            // When screenModelParent is null the screen calls are skipped but the sound still
            // plays; EMERGENCY_VEHICLES asks for 6000 instead of 3000.
            bleDeviceManager.screenModelParent
                ?.requestTemporaryScreen(
                    warningTypes.warningScreen,
                    if (warningTypes == WarningType.EMERGENCY_VEHICLES) 6000L else 3000L
                )

            val eventInfo: MutableMap<String?, String?> = HashMap()
            eventInfo["sound"] = warningTypes.warningSound.name
            eventInfo["fromScreen"] = "settings"

            // The event name becomes Talririx_two_test_sound or Talririx_one_test_sound, depending
            // on isFmTwoConnected.
            Analytics.logEvent(
                application,
                "Talririx_%s_test_sound".format(if (bleDeviceManager.isFmTwoConnected) "two" else "one"),
                eventInfo
            )

            return true
        }

        return false
    }


    fun playGalbeZo(context: Context) = play(context, WarningType.SPEED_TRAP)

    fun playIncident(context: Context) = play(context, WarningType.INCIDENT)

    fun playTrafficJam(context: Context) = play(context, WarningType.TRAFFIC_JAM)

    fun playEmergencyVehicle(context: Context) = play(context, WarningType.EMERGENCY_VEHICLES)

    /** A sound that cannot be played (another one plays, or no device is connected) gets a banner. */
    private fun play(context: Context, warningType: WarningType) {
        if (!testSound(warningType)) {
            Banner.getInstance(context).show(Banner.Message(context.getString(R.string.cant_play_sound)))
        }
    }

    /**
     * Maps each WarningType to its own flag; a new entry needs a flag here, in the combined state
     * and in the LiveData fields.
     */
    fun setWarningPlaying(warningType: WarningType, playing: Boolean) {
        when (warningType) {
            WarningType.SPEED_TRAP -> galbeZoPlaying.value = playing
            WarningType.INCIDENT -> incidentPlaying.value = playing
            WarningType.EMERGENCY_VEHICLES -> emergencyVehiclePlaying.value = playing
            WarningType.TRAFFIC_JAM -> trafficJamPlaying.value = playing
        }
    }
}

data class DeviceWarningUIState(
    val galbeZoPlaying: Boolean = false,
    val incidentPlaying: Boolean = false,
    val trafficJamPlaying: Boolean = false,
    val emergencyVehiclePlaying: Boolean = false
)

/**
 * Pairs each warning's device sound with the screen testSound shows; TRAFFIC_JAM's WARNING_TRAFFIC
 * is the only screen that gets the progress and speed values.
 */
enum class WarningType(val warningSound: AlarmSounds, val warningScreen: TalririxTwoScreen) {
    SPEED_TRAP(AlarmSounds.CLUSTER_A, TalririxTwoScreen.WARNING_SPEED_TRAP),
    INCIDENT(AlarmSounds.CLUSTER_D, TalririxTwoScreen.WARNING_ALERT),
    EMERGENCY_VEHICLES(AlarmSounds.CLUSTER_G, TalririxTwoScreen.WARNING_AMBULANCE),
    TRAFFIC_JAM(AlarmSounds.CLUSTER_F, TalririxTwoScreen.WARNING_TRAFFIC)
}
