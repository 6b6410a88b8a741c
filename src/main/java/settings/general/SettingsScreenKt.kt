package settings.general

import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.bottomsheet2.AppIconViewModel
import app.bottomsheet2.CustomRouteBottomSheetViewModel
import app.bottomsheet2.CustomRouteViewModel
import app.bottomsheet2.SettingsMapStyleViewModel
import app.bottomsheet2.TrafficSignSettingsViewModel
import app.bottomsheet2.UserPinViewModel
import app.autostart.AutoStartViewModel
import app.design.composables.DefaultFMXScaffold
import app.dialogs5.ConfirmationDialogViewModel
import app.dialogs5.UnlockExtraDialogViewModel
import app.dialogs5.UserPinConfirmSelectionViewModel
import app.settings.warnings.DisabledCountriesViewModel
import app.elbenia.ElbeNiaDialogViewModel
import app.ui2.findActivity
import nl.talririx.controllers.activities.settings.SettingsActivity
import draneza.DisabledSpeedCamsViewModel
import settings.advanced.ExtraSettingsViewModel
import settings.warnings.WarningsSettingsViewModel

/**
 * Hosts the settings navigation graph. Back presses close all sheets and dialogs first, then
 * either pop a screen or call onClose.
 */
@Composable
fun SettingsScreen(modifier: Modifier = Modifier,
                   elbeNiaDialogViewModel: ElbeNiaDialogViewModel,
                   settingsViewModel: SettingsHomeViewModel,
                   warningsSettingsViewModel: WarningsSettingsViewModel,
                   appIconViewModel: AppIconViewModel,
                   userPinViewModel: UserPinViewModel,
                   extraSettingsViewModel: ExtraSettingsViewModel,
                   confirmationDialogViewModel: ConfirmationDialogViewModel,
                   unlockExtraDialogViewModel: UnlockExtraDialogViewModel,
                   customRouteBottomSheetViewModel: CustomRouteBottomSheetViewModel,
                   speedPickerBottomSheetViewModel: CustomRouteViewModel,
                   userPinConfirmSelectionDialogViewModel: UserPinConfirmSelectionViewModel,
                   disabledCountriesViewModel: DisabledCountriesViewModel,
                   disabledSpeedCamsViewModel: DisabledSpeedCamsViewModel,
                   settingsTrafficSignBottomSheetViewModel: TrafficSignSettingsViewModel,
                   settingsMapStyleBottomSheetViewModel: SettingsMapStyleViewModel,
                   autoStartViewModel: AutoStartViewModel,
                   onClose: () -> Unit
) {
    // Remembered, so the back stack survives recomposition; the back callback and the app bar both
    // act on this same controller.
    val navController = rememberNavController()
    val navigationState by settingsViewModel.navigationStateFlow.collectAsState()
    val pendingNavigation by settingsViewModel.pendingNavigationFlow.collectAsState()
    val showBanner by settingsViewModel.bannerVisibleFlow.collectAsState()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val context = LocalContext.current
    // derivedStateOf reads navigationState, which is backed by collected State. These values
    // therefore recompute when the flow emits, even though remember has no keys.
    val switchActionToNavigationState by remember { derivedStateOf { SwitchActionToNavigationState(navigationState) } }
    val reportActionToNavigationState by remember { derivedStateOf { ReportActionToNavigationState(navigationState) } }
    val roomTripActionToNavigationState by remember { derivedStateOf { RoomTripActionToNavigationState(navigationState) } }

    // Back presses are routed through the hosting activity's dispatcher.
    val dispatcher = remember {
        (context.findActivity() as? SettingsActivity)?.onBackPressedDispatcher
    }
    // Created once and enabled from the start; it keeps the first instances of the view models and
    // onClose it captured.
    val backCallback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Every sheet and dialog is dismissed on each back press, whether or not it is
                // showing. Navigation then happens in the same press; it does not stop after
                // closing one.
                settingsMapStyleBottomSheetViewModel.dismiss()
                userPinViewModel.dismiss()
                userPinConfirmSelectionDialogViewModel.dismiss()
                unlockExtraDialogViewModel.hideDialog()
                confirmationDialogViewModel.hideDialog()
                customRouteBottomSheetViewModel.dismiss()
                speedPickerBottomSheetViewModel.dismiss()
                settingsTrafficSignBottomSheetViewModel.dismiss()
                appIconViewModel.dismiss()
                // The route is read when back is pressed, not when the callback was created, so it
                // reflects the current destination. A null route takes the popBackStack branch.
                val backStackScreenId = navController.currentDestination?.route
                // Home is the start destination, so there is nothing to pop inside this graph; the
                // whole screen closes instead.
                if (backStackScreenId == SettingsNavigation.SettingsHomeScreen.route) {
                    onClose()
                } else {
                    navController.popBackStack()
                }
            }
        }
    }
    // Keyed on backStackEntry, so every navigation change removes the callback and adds it again.
    // The dispatcher calls the most recently added enabled callback first, so re-adding keeps this
    // one ahead of callbacks registered later.
    DisposableEffect(backStackEntry) {
        // dispatcher is null when the context does not resolve to a SettingsActivity. The callback
        // is then never registered, and system back falls through to the default handling.
        dispatcher?.addCallback(backCallback)
        onDispose {
            backCallback.remove()
        }
    }

    val bannerHeight = WindowInsets.systemBars.asPaddingValues()
    val showBannerValue = showBanner

    DefaultFMXScaffold(
        modifier = modifier.windowInsetsPadding(WindowInsets.safeDrawing),
        showFMXBanner = showBannerValue,
        topBar = {
            StandardAppBar(
                title = roomTripActionToNavigationState,
                startAction = {
                    MenuItemBack {
                        // popBackStack returns false when nothing is left to pop, which happens on
                        // the start destination; the screen closes in that case.
                        if (!navController.popBackStack()) {
                            onClose()
                        }
                    }
                },
            )
        },
        content = {
            NavHost(
                modifier = Modifier,
                navController = navController,
                enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
                exitTransition = { slideOutHorizontally(targetOffsetX = { -it }) },
                popEnterTransition = { slideInHorizontally(initialOffsetX = { -it }) },
                popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) },
                startDestination = SettingsNavigation.SettingsHomeScreen.route,
                route = SettingsNavigation.RouteBottomNavigation,
            ) {
                // Start destination; it uses the NavHost-level slide transitions.
                composable(route = SettingsNavigation.SettingsHomeScreen.route) {
                }
                // Transitions set here override the NavHost defaults for this destination only.
                // Forward entry slides in from the right, a pop slides it out to the right, and
                // the other two use DefaultTransition. The following destinations repeat this same
                // set.
                composable(route = SettingsNavigation.ReportFlow.MyReportsScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }
                ) {
                }

                composable(route = SettingsNavigation.ReportFlow.CustomReportScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }
                ) {

                }
                composable(route = SettingsNavigation.ReportFlow.RedeemPromoCode.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }) {
                }
                composable(route = SettingsNavigation.WarningSettingsScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }
                ) {
                }
                composable(route = SettingsNavigation.WarningSpeedupSettingsScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }
                ) {
                }
                composable(route = SettingsNavigation.WarningTrafficSignSettingsScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }) {
                }

                composable(route = SettingsNavigation.DisabledCountriesForWarningsScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }) {
                }

                composable(route = SettingsNavigation.WarningFadeSettingsScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }) {
                }

                composable(route = SettingsNavigation.DisabledSpeedCamsScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }) {
                }

                composable(route = SettingsNavigation.NavigationSettingsScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }
                ) {

                }
                composable(route = SettingsNavigation.TrafficSignMapStyleScreenHolder.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }
                ) {

                }

                composable(route = SettingsNavigation.NotificationSettingsScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }
                ) {

                }
                composable(route = SettingsNavigation.RoomOverviewScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }
                ) {

                }
                composable(route = SettingsNavigation.DeleteCountriesScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }
                ) {

                }
                composable(route = SettingsNavigation.AutoStartScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }
                ) {

                }
                composable(route = SettingsNavigation.AppIconScreen.route,
                    enterTransition = { addSlideInFromRight() },
                    exitTransition = { DefaultTransition },
                    popEnterTransition = { DefaultTransition },
                    popExitTransition = { addSlideOutToRight() }
                ) {

                }
                // No transitions of its own, so the NavHost defaults apply: a full-width slide
                // from the right on enter, reversed on pop.
                composable(route = SettingsNavigation.YourPersonalDetailsBottomSheet.route) {
                }
                // Also uses the NavHost default transitions.
                composable(route = SettingsNavigation.ElbeNiaScreenHolder.route) {
                    ElbeNiaScreenHolder(
                        dialogViewModel = elbeNiaDialogViewModel,
                    )
                }
            }
        },
    )
}
