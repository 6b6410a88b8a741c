/*
 * Registers a nested navigation graph under the route "device_settings", starting at "home". The
 * class is itself a function of NavGraphBuilder, so it can be passed wherever a graph-building
 * lambda is expected. It holds the nav controller and view models and hands them to
 * NavGraphBuilderLambda, which builds the destinations.
 */
package features.bledevices.composables

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import app.bottomsheet2.DeviceSettingsReportViewModel
import app.ble.warnings.BleDeviceInfoViewModel
import app.ble.warnings.DeviceSettingsViewModel
import app.devices.nav.NavGraphBuilderLambda
import app.dialogs5.ConfirmationDialogViewModel

class DeviceSettingsNavGraph(
    private val navController: NavHostController,
    private val deviceSettingsViewModel: DeviceSettingsViewModel,
    private val editDeviceViewModel: BleDeviceInfoViewModel,
    private val deviceSettingsReportBottomSheetViewModel: DeviceSettingsReportViewModel,
    private val confirmationDialogViewModel: ConfirmationDialogViewModel
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.navigation(
            startDestination = "home",
            route = "device_settings",
            builder = NavGraphBuilderLambda(
                deviceSettingsViewModel,
                navController,
                editDeviceViewModel,
                confirmationDialogViewModel,
                deviceSettingsReportBottomSheetViewModel,
                0
            )
        )
    }
}
