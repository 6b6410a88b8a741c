/*
 * Registers the settings section of the app's navigation as a nested graph under the route
 * "settings", starting at "home". The class stores the view models and context it is built with
 * and is used as a function on NavGraphBuilder. Each call hands them all to AppNavGraph, which
 * adds the graph's destinations, together with a callback made from the context.
 */
package settings.general

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import app.autostart.AutoStartViewModel
import app.bottomsheet2.CustomRouteBottomSheetViewModel
import app.bottomsheet2.CustomRouteViewModel
import app.bottomsheet2.SettingsMapStyleViewModel
import app.bottomsheet2.TrafficSignSettingsViewModel
import app.bottomsheet2.UserPinViewModel
import app.bottomsheet2.AppIconViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.dialogs5.UnlockExtraDialogViewModel
import app.navigation4.AppNavGraph
import app.settings.warnings.DisabledCountriesViewModel
import app.elbenia.ElbeNiaDialogViewModel
import draneza.DisabledSpeedCamsViewModel
import settings.advanced.ExtraSettingsViewModel
import settings.warnings.WarningsSettingsViewModel

/**
 * Every constructor value is only stored and then forwarded on invoke: the context goes to
 * SettingsCallback, and all the others go to AppNavGraph.
 */
class SettingsNavGraph(
    private val navController: NavHostController,
    private val settingsViewModel: SettingsHomeViewModel,
    private val warningsSettingsViewModel: WarningsSettingsViewModel,
    private val elbeNiaDialogViewModel: ElbeNiaDialogViewModel,
    private val speedPickerBottomSheetViewModel: CustomRouteViewModel,
    private val userPinViewModel: UserPinViewModel,
    private val extraSettingsViewModel: ExtraSettingsViewModel,
    private val confirmationDialogViewModel: ConfirmationDialogViewModel,
    private val unlockExtraDialogViewModel: UnlockExtraDialogViewModel,
    private val customRouteBottomSheetViewModel: CustomRouteBottomSheetViewModel,
    private val trafficSignBottomSheetViewModel: TrafficSignSettingsViewModel,
    private val mapStyleBottomSheetViewModel: SettingsMapStyleViewModel,
    private val appIconViewModel: AppIconViewModel,
    private val disabledCountriesViewModel: DisabledCountriesViewModel,
    private val disabledSpeedCamsViewModel: DisabledSpeedCamsViewModel,
    private val autoStartViewModel: AutoStartViewModel,
    private val context: Context
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // What a tap on a pro-only option does: open the pro pricing screen. Made once on each
        // invoke, so every destination that AppNavGraph builds in this graph shares that one value.
        val coroutineScope = SettingsCallback(context, 2)

        // The start destination "home" has to be the route of a destination that AppNavGraph adds
        // inside this graph, or the navigation library cannot build it.
        navGraphBuilder.navigation(
            startDestination = "home",
            route = "settings",
            builder = AppNavGraph(
                navController = navController,
                settingsViewModel = settingsViewModel,
                warningsSettingsViewModel = warningsSettingsViewModel,
                speedPickerBottomSheetViewModel = speedPickerBottomSheetViewModel,
                disabledCountriesViewModel = disabledCountriesViewModel,
                disabledSpeedCamsViewModel = disabledSpeedCamsViewModel,
                roomCoroutineScope = coroutineScope,
                autoStartViewModel = autoStartViewModel,
                confirmationDialogViewModel = confirmationDialogViewModel,
                elbeNiaViewModel = elbeNiaDialogViewModel,
                appIconViewModel = appIconViewModel,
                userPinViewModel = userPinViewModel,
                extraSettingsViewModel = extraSettingsViewModel,
                unlockExtraDialogViewModel = unlockExtraDialogViewModel,
                customRouteBottomSheetViewModel = customRouteBottomSheetViewModel,
                trafficSignSettingsViewModel = trafficSignBottomSheetViewModel,
                settingsMapStyleViewModel = mapStyleBottomSheetViewModel
            )
        )
    }
}
