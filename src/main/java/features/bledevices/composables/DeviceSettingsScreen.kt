/*
 * Builds the device settings screen from the view model's screen state and call-out visibility
 * flows. Top bar actions are derived from that state, the activity's back dispatcher is hooked to
 * a `BackPressHandler`, and the navigation content is hosted inside `DefaultFMXScaffold`. The one
 * nav controller created here is handed to the back handler, the start effect, the top bar and the
 * nav content, so all of them work on a single back stack.
 */
package features.bledevices.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.bottomsheet2.DeviceSettingsReportViewModel
import app.ble.warnings.BleDeviceInfoViewModel
import app.ble.warnings.DeviceSettingsViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.drararex.main.TalveRaDeferredAction
import app.design.composables.DefaultFMXScaffold
import app.util.ActionDispatcher
import app.ui2.findActivity
import nl.talririx.features.bledevices.views.activities.DeviceActivity

@Composable
fun DeviceSettingsScreen(
    modifier: Modifier = Modifier,
    deviceSettingsViewModel: DeviceSettingsViewModel,
    editDeviceViewModel: BleDeviceInfoViewModel,
    deviceSettingsReportBottomSheetViewModel: DeviceSettingsReportViewModel,
    confirmationDialogViewModel: ConfirmationDialogViewModel,
    reportOnStart: Boolean,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val navController = rememberNavController()
    val state = deviceSettingsViewModel.screenStateFlow.collectAsState()
    val callOutVisible = deviceSettingsViewModel.callOutVisible.collectAsState()
    val currentBackStackEntry = navController.currentBackStackEntryAsState()
    // Resolved once per composition. If the context is not a `DeviceActivity`, the dispatcher is
    // null and the back callback is never registered.
    val onBackPressedDispatcher =
        remember { (context.findActivity() as? DeviceActivity)?.onBackPressedDispatcher }

    // Each action wraps the collected state with a small integer argument. `remember` keeps one
    // instance across recompositions, and `derivedStateOf` re-runs the lambda only when the state
    // it reads changes.
    val navigationAction = remember { derivedStateOf(TalveRaDeferredAction(state, 2) as () -> Int) }
    val closeAction = remember { derivedStateOf(ActionDispatcher(state, 2) as () -> Boolean) }
    val closeReportAction = remember { derivedStateOf(DeviceScreenCheck(state, 1)) }

    // Created once, so it keeps the first `onClose` and view models passed in, even if later
    // recompositions supply different ones.
    val backPressedCallback = remember {
        BackPressHandler(
            deviceSettingsReportBottomSheetViewModel,
            deviceSettingsViewModel,
            navController,
            onClose,
        )
    }

    LaunchedEffect(reportOnStart) {
        // Runs the start effect's body inside this coroutine. A change of `reportOnStart` cancels
        // the running effect and starts it again with the new value.
        DeviceSettingsEffect(reportOnStart, deviceSettingsViewModel, navController, null).invokeSuspend(Unit)
    }

    // Keyed on the back stack entry, so each navigation removes and re-adds the callback. This
    // keeps it the most recently added callback, which the dispatcher consults first, and the
    // removal in `onDispose` stops it being registered twice.
    DisposableEffect(currentBackStackEntry.value) {
        onBackPressedDispatcher?.addCallback(backPressedCallback)
        onDispose {
            backPressedCallback.remove()
        }
    }

    DefaultFMXScaffold(
        modifier = modifier,
        visible = callOutVisible.value,
        enabled = false,
        topBar = {
            DeviceSettingsTopBarLambda(navigationAction, deviceSettingsViewModel, navController, onClose, closeAction, closeReportAction)()
        },
    ) {
        (DeviceSettingsNavContent(
            navController,
            deviceSettingsViewModel,
            editDeviceViewModel,
            deviceSettingsReportBottomSheetViewModel,
            confirmationDialogViewModel,
        ) as @Composable () -> Unit)()
    }
}
