/*
 * Handles picking a device and a settings screen: it stores the device in the shared info model,
 * sets the screen state, then navigates to the route named by that state's key.
 */
package app.devices.nav

import androidx.navigation.NavHostController
import app.ble.warnings.BleDeviceInfoViewModel
import app.ble.warnings.DeviceSettingsViewModel
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import app.util.navigateToRoute

class DeviceScreenStateLambda(val devicesModel: BleDeviceInfoViewModel, val screenActions: DeviceSettingsViewModel, val navController: NavHostController) : Function2<DeviceSettingsItem, BleDeviceInformation, Unit> {
    override fun invoke(screenState: DeviceSettingsItem, device: BleDeviceInformation) {
        // Stored before navigating, so the screen reached next can read this device.
        devicesModel.deviceInfoState.value = device
        screenActions.setScreenState(screenState)
        navController.navigateToRoute(screenState.key)
    }
}
