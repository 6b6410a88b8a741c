/*
 * Backs the device settings screens by tracking the current screen with a back stack. It also
 * mirrors the connected device's version, connection, battery, charging, update and serial number
 * into StateFlows, which uiState merges with the callout preference. refreshDeviceInfo pulls
 * device values from the BleDeviceManager singleton. It runs at construction, on connect or
 * disconnect events, on a null DFU event and on refresh(). The bus subscriptions made in init are
 * released by onCleared.
 */
package app.ble.warnings

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.ble.BleDeviceHelper
import app.devices.nav.DeviceSettingsItem
import app.eventbus.SubscriptionGroup
import app.notification.PreferenceKeys
import app.preferences.PreferencesRepository
import app.util.isNotEmpty
import com.google.gson.Gson
import java.util.Stack
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.talririx.features.bledevices.models.data.BleDfuEvent
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.models.enums.ble.BleDeviceEvent
import nl.talririx.models.eventbuses.busDeviceBatteryStatus
import nl.talririx.models.eventbuses.busDeviceChargingState
import nl.talririx.models.eventbuses.busDeviceEvents
import nl.talririx.models.eventbuses.busDfuEvents

class DeviceSettingsViewModel @Inject constructor(
    val application: Application,
    private val bleDeviceRepository: PreferencesRepository
) : ViewModel() {
    private val subscriptionGroup = SubscriptionGroup()
    private val screenState = MutableStateFlow<DeviceSettingsItem>(DeviceSettingsItem.HomeItem.INSTANCE)
    val screenStateFlow = screenState

    /**
     * The stack is changed in place inside the flow, so a push or a pop emits nothing. Only
     * screenState reports navigation.
     */
    private val screenHistory = MutableStateFlow(Stack<DeviceSettingsItem>())

    var callOutEnabled = false

    private val callOutVisibleState = MutableStateFlow(false)
    internal val callOutVisible = callOutVisibleState


    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * This is seeded from the version last saved in preferences, so uiState has a version before
     * any device info is read. refreshDeviceInfo later overwrites it from the connected device.
     */
    val deviceVersion =
        sharedPreferences.getString(PreferenceKeys.lastConnectedDeviceVersion.key, Gson().toJson(PreferenceKeys.lastConnectedDeviceVersion.defaultValue))
            .run {
                MutableStateFlow(Gson().fromJson(this, FMDeviceVersion::class.java))
            }
    val isDeviceConnected = MutableStateFlow(BleDeviceManager.getInstance(application).isDeviceConnected)

    val batteryStatus = MutableStateFlow<DeviceBatteryStatus?>(null)
    val deviceUpdate = MutableStateFlow<BleDeviceUpdate?>(null)

    private val serialNumber = MutableStateFlow<String?>(null)
    private val chargingStatus = MutableStateFlow<TalririxDeviceChargingState?>(null)
    /**
     * This is the seventh combined value. It comes from the showReportOnFmTwoCallout preference
     * and fills showCallOut.
     */
    private val dfuRunning = bleDeviceRepository.showReportOnFmTwoCallout.flow

    // The values arrive in the order in which the flows are passed to combine
    val uiState: StateFlow<SettingsDeviceUIState> =
        combine(deviceVersion, isDeviceConnected, batteryStatus, chargingStatus, deviceUpdate, serialNumber, dfuRunning) { values ->
            SettingsDeviceUIState(
                values[0] as FMDeviceVersion,
                values[1] as Boolean,
                values[2] as DeviceBatteryStatus?,
                values[3] as TalririxDeviceChargingState?,
                values[4] as BleDeviceUpdate?,
                values[5] as String?,
                values[6] as Boolean
            )
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000),
            SettingsDeviceUIState())

    data class SettingsDeviceUIState(
        val deviceVersion: FMDeviceVersion = FMDeviceVersion.ONE,
        val isConnected : Boolean = false,
        val batteryState: DeviceBatteryStatus? = null,
        val chargingState: TalririxDeviceChargingState? = null,
        val updateAvailable: BleDeviceUpdate? = null,
        val versionNUmber: String? = null,
        val showCallOut: Boolean= false
    )

    init {
        // This runs before the subscriptions, so the flows hold current device data even if no
        // event ever arrives.
        refreshDeviceInfo()
        subscriptionGroup.addSubscription(busDeviceEvents.subscribe(::handleIsConnected))
        subscriptionGroup.addSubscription(busDeviceBatteryStatus.subscribe(::handleBatteryStatus))
        subscriptionGroup.addSubscription(busDeviceChargingState.subscribe(::handleChargingStatus))
        subscriptionGroup.addSubscription(busDfuEvents.subscribe(::handleDfuRunning))
    }

    override fun onCleared() {
        super.onCleared()
        // This releases every bus subscription made in init, so the handlers stop writing into a
        // cleared view model.
        subscriptionGroup.unsubscribeAll()
    }

    private fun handleIsConnected(type: BleDeviceEvent) {
        when (type) {
            BleDeviceEvent.CONNECTED_WOOF, BleDeviceEvent.DISCONNECTED -> {
                // The connection state is re-read from the manager rather than inferred from the
                // event type. Any other event leaves every flow untouched.
                isDeviceConnected.value = BleDeviceManager.getInstance(application).isDeviceConnected
                refreshDeviceInfo()
            }
            else -> {
                //NO-OP
            }
        }
    }

    private fun handleBatteryStatus(batteryStatus: DeviceBatteryStatus) {
        this.batteryStatus.value = batteryStatus
    }

    private fun handleChargingStatus(chargingStatus: TalririxDeviceChargingState) {
        this.chargingStatus.value = chargingStatus
    }

    fun disableCallOut() {
        viewModelScope.launch {
            bleDeviceRepository.showReportOnFmTwoCallout.save(false)
        }
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The activity is started from the Application context, which has no task of its own, so
        // Android requires FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        application.startActivity(intent)
    }

    fun navigateBack() {
        // With an empty history the call does nothing and the current screen stays.
        if (screenHistory.value.isNotEmpty()) {
            val newScreenState = screenHistory.value.pop()
            screenState.value = newScreenState
        }
    }

    fun setScreenState(deviceSettingsItem: DeviceSettingsItem) {
        // Selecting the current screen again adds no history entry. From Home, selecting Battery
        // twice leaves the history as [Home], and one navigateBack returns to Home.
        if (screenState.value != deviceSettingsItem) {
            screenHistory.value.push(screenState.value)
        }
        screenState.value = deviceSettingsItem
    }

    internal fun setCallOutVisible(visible: Boolean) {
        callOutVisibleState.value = visible
    }

    /** The battery screen's scroll callback (ReportLambda kind 7): as [setCallOutVisible]. */
    fun onEnabledChanged(visible: Boolean) = setCallOutVisible(visible)

    private  fun handleDfuRunning(runState: BleDfuEvent?) {
        when (runState) {
            // Only a null event triggers a refresh; every non-null DFU event is ignored.
            null -> {
                refreshDeviceInfo()
            }
            else -> {
                //NO-OP
            }
        }
    }

    fun refresh() = refreshDeviceInfo()

    private  fun refreshDeviceInfo() {
        // When no device info is available nothing is written, so every flow keeps its last value.
        BleDeviceManager.getInstance(application).connectedDeviceInfo?.apply {
            this.serialNumber?.let { serial ->
                val formattedSerial =
                    "S/N: %s".format(if (this.version == FMDeviceVersion.TWO) {
                        // Version TWO keeps the last 15 characters and other versions keep the
                        // first 15. So a 20-character serial loses its first 5 or its last 5,
                        // while a serial of 15 characters or fewer stays whole.
                        serial.takeLast(15)
                    } else {
                        serial.take(15)
                    })
                // The qualified receiver is needed because inside apply, the device info's own
                // serialNumber, batteryStatus and chargingStatus would shadow the view model's
                // flows.
                this@DeviceSettingsViewModel.serialNumber.value = formattedSerial
            }
            deviceVersion.value = this.version
            this@DeviceSettingsViewModel.batteryStatus.value = this.batteryStatus
            this@DeviceSettingsViewModel.chargingStatus.value = this.chargingStatus
            deviceUpdate.value = BleDeviceHelper.findEligibleUpdate(application, this)
        }
    }
}
