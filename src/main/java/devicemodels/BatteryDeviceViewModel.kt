package devicemodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ble.warnings.DeviceSettingsBatteryViewModel.DeviceSettingsBatteryUiState
import app.eventbus.SubscriptionGroup
import app.notification.PreferenceKeys
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.models.eventbuses.busDeviceBatteryStatus
import nl.talririx.models.eventbuses.busDeviceChargingState

/**
 * The view-based battery screen of the second device generation (FMTwoBatteryDeviceFragment):
 * the two battery settings ([deviceSettings], the preferences the Compose DeviceSettingsBattery
 * screen shows), whether the device charges ([deviceState]) and its charge level
 * ([batteryStatus]), both as the connected device reports them on its buses.
 */
class BatteryDeviceViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val deviceSettings = MutableLiveData(readSettings())
    @JvmField val deviceState = MutableLiveData<TalririxDeviceChargingState>()
    @JvmField val batteryStatus = MutableLiveData<DeviceBatteryStatus>()

    private val subscriptions = SubscriptionGroup()

    init {
        subscriptions.addSubscription(busDeviceChargingState.subscribe { deviceState.value = it })
        subscriptions.addSubscription(busDeviceBatteryStatus.subscribe { batteryStatus.value = it })
    }

    private fun readSettings() = DeviceSettingsBatteryUiState(
        PreferenceKeys.fmTwoAutoStartWhileCharging.get(getApplication<Application>()),
        PreferenceKeys.fmTwoNotificationBattery.get(getApplication<Application>()),
    )

    /** Flips starting the app while the device charges. */
    fun toggleAutoStartWhileCharging() {
        PreferenceKeys.fmTwoAutoStartWhileCharging.set(getApplication<Application>(), !deviceSettings.value!!.autoStartWhileCharging)
        deviceSettings.value = readSettings()
    }

    /** Flips the notification about the device's battery. */
    fun toggleBatteryNotification() {
        PreferenceKeys.fmTwoNotificationBattery.set(getApplication<Application>(), !deviceSettings.value!!.batteryNotification)
        deviceSettings.value = readSettings()
    }

    override fun onCleared() {
        subscriptions.clear()
    }
}
