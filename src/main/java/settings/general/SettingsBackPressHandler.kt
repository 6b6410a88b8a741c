/*
 * Handles system back presses in settings by closing the topmost open sheet or dialog before
 * leaving a screen. handleOnBackPressed checks the current value of each view model's state flow
 * in a fixed order and acts only on the first match. If nothing is open and the settings
 * destination is not home, it steps back in both the view model and the nav controller. Otherwise
 * it calls onFallback.
 */
package settings.general

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavHostController
import app.bottomsheet2.AppIconViewModel
import app.bottomsheet2.CustomRouteBottomSheetViewModel
import app.bottomsheet2.CustomRouteViewModel
import app.bottomsheet2.SettingsMapStyleViewModel
import app.bottomsheet2.TrafficSignSettingsViewModel
import app.bottomsheet2.UserPinViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.dialogs5.UnlockExtraDialogViewModel
import app.dialogs5.UserPinConfirmSelectionViewModel
import app.navigation4.SettingsDestination

/**
 * The callback is created enabled and nothing shown here disables it, so it consumes every back
 * press for as long as it is registered.
 */
class SettingsBackPressHandler(
    private val primaryState: SettingsMapStyleViewModel,
    private val vehicleState: UserPinViewModel,
    private val adState: UserPinConfirmSelectionViewModel,
    private val tripState: UnlockExtraDialogViewModel,
    private val profileState: ConfirmationDialogViewModel,
    private val optionState: CustomRouteBottomSheetViewModel,
    private val pairState: CustomRouteViewModel,
    private val deviceState: TrafficSignSettingsViewModel,
    private val consentState: AppIconViewModel,
    private val settingsState: SettingsHomeViewModel,
    private val navController: NavHostController,
    private val onFallback: () -> Unit,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Order decides priority. If the map style sheet is expanded and a pin dialog is shown at
        // the same time, one press hides only the sheet and a second press hides the dialog.
        when {
            primaryState.uiState.value.state == SettingsMapStyleViewModel.SheetState2.Expanded ->
                primaryState.hideSheet()
            vehicleState.uiState.value.state is UserPinViewModel.PinDialogState.Show -> vehicleState.hideDialog()
            adState.uiState.value.state is UserPinConfirmSelectionViewModel.VisibilityState.Show -> adState.hide()
            tripState.stateFlow.value.state is UnlockExtraDialogViewModel.UnlockExtraDialogEvent.Show ->
                tripState.hideDialog()
            profileState.state.value.state is ConfirmationDialogViewModel.ConfirmationDialogVisibility.Show ->
                profileState.hideDialog()
            // The sheet reports itself collapsed, which sets it back to Idle.
            optionState.uiState.value.state == CustomRouteBottomSheetViewModel.SheetState2.Showing ->
                optionState.onSheetStateClicked(false)
            pairState.uiState.value.state is CustomRouteViewModel.CustomRouteSheetState.CustomRouteExpandedState ->
                pairState.closeCustomRoute()
            deviceState.state.value.state is TrafficSignSettingsViewModel.TrafficSignSheetState.Dismissed -> deviceState.dismiss()
            consentState.uiStateFlow.value.state is AppIconViewModel.AppIconState.Confirming ->
                consentState.dismiss()
            // Both steps are needed so that the view model's destination and the nav back stack
            // move back together; calling only one would leave them out of step.
            settingsState.navigationStateFlow.value !is SettingsDestination.HomeDestination -> {
                settingsState.navigateBack()
                navController.popBackStack()
            }
            else -> onFallback()
        }
    }
}
