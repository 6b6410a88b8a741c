/*
 * Builds the settings screen: a scaffold whose top bar shows a title with a back arrow or close
 * icon, whose body hosts the settings navigation graph, and a sound-pack dialog drawn over both.
 * Navigation state, launch parameters and banner visibility come from SettingsHomeViewModel flows,
 * and the title and icon choice are derived from the navigation state. A back callback registered
 * with the hosting SettingsActivity's dispatcher first hides every sheet and dialog owned by the
 * passed view models. It then closes the screen on the home route, or lets the view model step
 * back otherwise. The callback is re-registered whenever the back stack entry changes.
 */
@file:JvmName("SettingsScreenKt")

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
import app.navigation4.SettingsDestination
import androidx.compose.runtime.currentComposer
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
import app.elbenia.ElbeNiaDialog
import app.elbenia.ElbeNiaDialogViewModel
import app.ui2.findActivity
import nl.talririx.controllers.activities.settings.SettingsActivity
import draneza.DisabledSpeedCamsViewModel
import settings.advanced.ExtraSettingsViewModel
import settings.warnings.WarningsSettingsViewModel

/**
 * Every view model comes from the caller, so the sheets and dialogs hidden on back are the same
 * instances the content is given.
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
    // One remembered controller is shared by the top bar, the content graph and the back callback,
    // so all three act on the same back stack.
    val navController = rememberNavController()
    // This is kept as State rather than delegated, so the derivedStateOf blocks below read it
    // inside their own lambdas and recompute only when the destination changes.
    val navigationState = settingsViewModel.navigationStateFlow.collectAsState()
    // This is passed on unread as State, so the content reads the launch parameters where it needs
    // them.
    val launchParameters = settingsViewModel.settingsScreenLaunchParameters.collectAsState()
    val showBanner by settingsViewModel.bannerVisibleFlow.collectAsState()
    // This is used only as the key of the DisposableEffect below, so each new entry re-registers
    // the back callback.
    val backStackEntry by navController.currentBackStackEntryAsState()
    // The context finds the hosting activity for back handling and for the dialog, and is also
    // handed to the content.
    val context = LocalContext.current
    // The title follows the destination the view model tracks; home shows the close icon, every
    // other destination the back arrow.
    val titleRes = remember { derivedStateOf { navigationState.value.titleRes } }
    val showBackArrow = remember { derivedStateOf { navigationState.value !is SettingsDestination.HomeDestination } }
    val showCloseIcon = remember { derivedStateOf { navigationState.value is SettingsDestination.HomeDestination } }

    // Back presses are routed through the hosting activity's dispatcher.
    val dispatcher = remember {
        (context.findActivity() as? SettingsActivity)?.onBackPressedDispatcher
    }
    // This is remembered with no keys, so one callback object, enabled from creation, with the
    // view models it captured first, serves the whole composition.
    val backCallback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Each back press asks every one of these sheets and dialogs to hide before any
                // navigation, whether or not one was showing.
                settingsMapStyleBottomSheetViewModel.hideSheet()
                userPinViewModel.hideDialog()
                userPinConfirmSelectionDialogViewModel.hide()
                unlockExtraDialogViewModel.hideDialog()
                confirmationDialogViewModel.hideDialog()
                customRouteBottomSheetViewModel.onSheetStateClicked(false)
                speedPickerBottomSheetViewModel.closeCustomRoute()
                settingsTrafficSignBottomSheetViewModel.dismiss()
                appIconViewModel.dismiss()
                // The route is read when back is pressed, not when the callback was created, so it
                // reflects the current destination. A null route steps back.
                val backStackScreenId = navController.currentDestination?.route
                // Home is the start destination, so there is nothing to pop inside this graph; the
                // whole screen closes instead. Stepping back keeps the view model's destination
                // (the title) in step with the back stack.
                if (backStackScreenId == "home") {
                    onClose()
                } else {
                    settingsViewModel.onCloseClicked(navController)
                }
            }
        }
    }
    // When the entry changes, onDispose removes the old registration before it is added again, so
    // the callback stays the most recently added one, which the dispatcher calls first.
    DisposableEffect(backStackEntry) {
        // If the context is not a SettingsActivity, the dispatcher is null, nothing is registered
        // and this screen's back handling never runs.
        dispatcher?.addCallback(backCallback)
        onDispose {
            // Removing it before each re-add keeps the callback registered at most once at any
            // time.
            backCallback.remove()
        }
    }

    // Safe-drawing insets are applied to the whole scaffold, so the bars and content stay clear of
    // system bars and cutouts; the banner follows bannerVisibleFlow.
    DefaultFMXScaffold(
        modifier = modifier.windowInsetsPadding(WindowInsets.safeDrawing),
        visible = showBanner,
        topBar = {
            SettingsScreenContent(titleRes, settingsViewModel, navController, onClose, showBackArrow, showCloseIcon)
        },
        content = {
            // The settings graph, and the screens a launch bundle asks for.
            SettingsScreenContent2(
                navController, settingsViewModel, warningsSettingsViewModel, elbeNiaDialogViewModel,
                speedPickerBottomSheetViewModel, userPinViewModel, extraSettingsViewModel,
                confirmationDialogViewModel, unlockExtraDialogViewModel, customRouteBottomSheetViewModel,
                settingsTrafficSignBottomSheetViewModel, settingsMapStyleBottomSheetViewModel, appIconViewModel,
                disabledCountriesViewModel, disabledSpeedCamsViewModel, autoStartViewModel, context, launchParameters
            ).invoke(currentComposer, 0)
        },
    )
    // The sound-pack dialog (pick, buy, download) over the settings pages, shown while its view model holds a pack.
    ElbeNiaDialog(viewModel = elbeNiaDialogViewModel, activity = context.findActivity())
}
