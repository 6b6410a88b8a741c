/*
 * Builds the settings navigation graph: invoked on a NavGraphBuilder, it registers one composable
 * destination per settings route, plus the nested graphs "warning" and "autostart". The view
 * models and navController given to the constructor are kept as fields and handed to each
 * destination's content object, so every screen built here shares the same instances. Each call to
 * invoke creates fresh content objects. roomCoroutineScope is a Function0 that is never called
 * here, only passed along to many of the toggle-style screens. Screens that receive navController
 * can move between these routes by their exact route strings.
 */
package app.navigation4

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.autostart.AutoStartViewModel
import app.bottomsheet2.AppIconViewModel
import app.bottomsheet2.CustomRouteBottomSheetViewModel
import app.bottomsheet2.CustomRouteViewModel
import app.bottomsheet2.SettingsMapStyleViewModel
import app.bottomsheet2.TrafficSignSettingsViewModel
import app.bottomsheet2.UserPinViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.dialogs5.UnlockExtraDialogViewModel
import app.settings.warnings.DisabledCountriesViewModel
import app.elbenia.ElbeNiaDialogViewModel
import app.util.DispatchHandler
import draneza.DisabledSpeedCamsViewModel
import settings.advanced.ExtraSettingsViewModel
import settings.general.SettingsHomeViewModel
import settings.warnings.WarningsSettingsViewModel

/**
 * Implements (NavGraphBuilder) -> Unit, so an instance can be passed wherever a graph-builder
 * lambda is expected, such as the builder argument of a NavHost or navigation call.
 */
class AppNavGraph(
    val navController: NavHostController,
    val settingsViewModel: SettingsHomeViewModel,
    val warningsSettingsViewModel: WarningsSettingsViewModel,
    val speedPickerBottomSheetViewModel: CustomRouteViewModel,
    val disabledCountriesViewModel: DisabledCountriesViewModel,
    val disabledSpeedCamsViewModel: DisabledSpeedCamsViewModel,
    val roomCoroutineScope: Function0<*>,
    val autoStartViewModel: AutoStartViewModel,
    val confirmationDialogViewModel: ConfirmationDialogViewModel,
    val elbeNiaViewModel: ElbeNiaDialogViewModel,
    val appIconViewModel: AppIconViewModel,
    val userPinViewModel: UserPinViewModel,
    val extraSettingsViewModel: ExtraSettingsViewModel,
    val unlockExtraDialogViewModel: UnlockExtraDialogViewModel,
    val customRouteBottomSheetViewModel: CustomRouteBottomSheetViewModel,
    val trafficSignSettingsViewModel: TrafficSignSettingsViewModel,
    val settingsMapStyleViewModel: SettingsMapStyleViewModel
): (NavGraphBuilder) -> Unit {
    /**
     * Route strings are the navigation keys: navigating to "vibration" reaches
     * VibrationSettingsContent, while a misspelled route is found by no destination declared here.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        with(navGraphBuilder) {
            composable(route = "home", content = SettingsGraphMainRoute(
                settingsViewModel, elbeNiaViewModel, confirmationDialogViewModel, navController
            ))
            composable(route = "parking", content = SettingsGraphRouteC(
                settingsViewModel
            ))
            composable(route = "alerts", content = SettingsOverviewContent(
                navController, settingsViewModel
            ))
            // Content classes take their arguments in differing orders; settingsViewModel comes
            // last here but first for "home". Any new argument must be placed to match each
            // class's own constructor.
            composable(route = "navigation", content = SettingsMainRoute2(
                navController, roomCoroutineScope, settingsViewModel
            ))
            // This is the only destination that receives appIconViewModel.
            composable(route = "displays", content = WarningsListRoute2(
                appIconViewModel, settingsViewModel, navController, roomCoroutineScope
            ))
            composable(route = "look_ahead", content = SettingsGraphContent2(
                roomCoroutineScope, settingsViewModel
            ))
            composable(route = "sound_settings", content = SettingsGraphRoute(
                navController, roomCoroutineScope, settingsViewModel
            ))
            composable(route = "language", content = SettingsNavigationRoute(
                navController, settingsViewModel
            ))
            composable(route = "speech_and_soundpacks", content = SettingsGraphComposable(
                elbeNiaViewModel, settingsViewModel
            ))
            // Navigating to "warning" opens "warning_home", the first route WarningsNavGraph
            // registers. All warning screens then share the single SettingToggleCallback built
            // here from settingsViewModel and 0.
            navigation(startDestination = "warning_home", route = "warning", builder = WarningsNavGraph(
                navController = navController, 
                settingsViewModel = settingsViewModel, 
                settingToggleCallback = SettingToggleCallback(settingsViewModel, 0
                 ), 
                roomCoroutineScope = roomCoroutineScope, warningsSettingsViewModel = warningsSettingsViewModel, disabledSpeedCamsViewModel = disabledSpeedCamsViewModel,
                disabledCountriesViewModel = disabledCountriesViewModel,
                speedPickerBottomSheetViewModel = speedPickerBottomSheetViewModel
            ))
            // The "autostart" graph starts at "autostart_home", which AutostartNavGraphBuilder
            // must register. It receives a DispatchHandler built from settingsViewModel and 7, and
            // its named arguments map confirmationDialogViewModel to repository,
            // autoStartViewModel to cameraState and roomCoroutineScope to database.
            navigation(startDestination = "autostart_home", route = "autostart", builder = AutostartNavGraphBuilder(
                settingsViewModel, navController = navController, session = DispatchHandler(
                    settingsViewModel, 7
                ) , repository = confirmationDialogViewModel, cameraState = autoStartViewModel, database = roomCoroutineScope
            ))
            // Like "look_ahead", this pairs roomCoroutineScope with settingsViewModel;
            // "focus_mode", "ads", "current_speed", "night_mode" and "vibration" take the same
            // pair in the same order.
            composable(route = "mapview", content = SettingsGraphComposable2(
                roomCoroutineScope, settingsViewModel
            ))
            // This is the only destination that receives userPinViewModel.
            composable(route = "my_vehicle", content = SettingsMainRoute(
                userPinViewModel, settingsViewModel, navController
            ))
            composable(route = "focus_mode", content = ToggleScreenRoute(
                roomCoroutineScope, settingsViewModel
            ))
            composable(route = "ads", content = SettingsToggleRoute(
                roomCoroutineScope, settingsViewModel
            ))
            composable(route = "current_speed", content = SettingsGraphCallbackContent(
                roomCoroutineScope, settingsViewModel
            ))
            composable(route = "advanced", content = SettingsHostRoute(
                navController, settingsViewModel
            ))
            // The five *_alert routes each take only settingsViewModel, each with its own content
            // class.
            composable(route = "parking_alert", content = SettingsGraphIconContent(
                settingsViewModel
            ))
            composable(route = "warnings_alert", content = SettingsSectionRoute(
                settingsViewModel
            ))
            composable(route = "navigation_alert", content = SettingsLinkRoute(
                settingsViewModel
            ))
            composable(route = "trip_logging_alert", content = SettingsAboutRoute(
                settingsViewModel
            ))
            composable(route = "achievements_alert", content = NotificationSettingsRoute(
                settingsViewModel
            ))
            composable(route = "night_mode", content = AlertSettingsRoute(
                roomCoroutineScope, settingsViewModel
            ))
            composable(route = "select_my_vehicle", content = SettingsPlaceholderRoute(
                settingsViewModel
            ))
            composable(route = "force_phone_speaker", content = SettingsGraphContent(
                settingsViewModel
            ))
            composable(route = "vibration", content = VibrationSettingsContent(
                roomCoroutineScope, settingsViewModel
            ))
            composable(route = "calendar", content = SettingsGraphMenuContent(
                confirmationDialogViewModel, settingsViewModel, navController
            ))
            composable(route = "contacts", content = SettingsPageRoute(
                settingsViewModel, confirmationDialogViewModel
            ))
            // This is the only composable destination here that receives both
            // confirmationDialogViewModel and roomCoroutineScope.
            composable(route = "overlay", content = SettingsGraphRouteB(
                confirmationDialogViewModel, settingsViewModel, roomCoroutineScope
            ))
            composable(route = "privacy", content = SettingsRouteContent(
                navController, settingsViewModel
            ))
            composable(route = "do_not_disturb", content = SettingsDoNotDisturbComposable(
                settingsViewModel, confirmationDialogViewModel
            ))
            composable(route = "troubleshoot", content = SettingsTroubleshootComposable(
                settingsViewModel
            ))
            // Takes seven view models. extraSettingsViewModel, unlockExtraDialogViewModel,
            // customRouteBottomSheetViewModel, trafficSignSettingsViewModel and
            // settingsMapStyleViewModel are read nowhere else in this class, so they are held only
            // for this screen.
            composable(route = "extra", content = SettingsDetailRoute(
                extraSettingsViewModel, confirmationDialogViewModel, unlockExtraDialogViewModel, customRouteBottomSheetViewModel, trafficSignSettingsViewModel, settingsMapStyleViewModel, settingsViewModel
            ))
            // "route_suggestion", "achievement" and "select_calendar" take only settingsViewModel,
            // like the *_alert group.
            composable(route = "route_suggestion", content = SettingsGraphContent1(
                settingsViewModel
            ))
            composable(route = "achievement", content = SettingsGraphContent3(
                settingsViewModel
            ))
            composable(route = "select_calendar", content = SettingsGraphContent4(
                settingsViewModel
            ))
        }
    }
}
