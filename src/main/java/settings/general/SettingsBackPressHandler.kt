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
 * Enabled from construction, so this callback consumes every back press and closes at most one
 * overlay per press.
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
        // The first matching branch wins, so this order sets priority: sheets and dialogs close
        // before any navigation happens.
        when {
            primaryState.sheetState.value.state == SettingsMapStyleViewModel.SheetState.Showing ->
                primaryState.hideSheet()
            vehicleState.uiState.value.state is UserPinViewModel.PinDialogState.Show -> vehicleState.hideDialog()
            adState.state.value.state is UserPinConfirmSelectionViewModel.VisibilityState.Show -> adState.hide()
            tripState.stateFlow.value.state is UnlockExtraDialogViewModel.UnlockExtraDialogState.Show ->
                tripState.hideDialog()
            profileState.stateFlow.value.state is ConfirmationDialogViewModel.ConfirmationDialogState.Show ->
                profileState.hideDialog()
            // Hidden by writing a copy of the state, which keeps every other field of the sheet
            // state unchanged.
            optionState.state.value.state is CustomRouteBottomSheetViewModel.CustomRouteBottomSheetState.Showing ->
                optionState.state.value =
                    optionState.state.value.copy(
                        state = CustomRouteBottomSheetViewModel.CustomRouteBottomSheetState.Hidden,
                    )
            pairState.state.value.sheetState is CustomRouteViewModel.CustomRouteSheetState.CustomRouteExpandedState ->
                pairState.closeCustomRoute()
            // Only a sheet in Dismissed is moved to Hidden; any other state falls through to the
            // next check.
            deviceState.stateFlow.value.state is TrafficSignSettingsViewModel.TrafficSignSheetState.Dismissed ->
                deviceState.stateFlow.value =
                    deviceState.stateFlow.value.copy(
                        state = TrafficSignSettingsViewModel.TrafficSignSheetState.Hidden,
                    )
            consentState.uiState.value.state is AppIconViewModel.AppIconUIState.Confirming ->
                consentState.dismiss()
            // The view model and the nav controller both step back, keeping the tracked
            // destination in step with the back stack.
            settingsState.navigationStateFlow.value !is SettingsDestination.HomeDestination -> {
                settingsState.navigateBack()
                navController.popBackStack()
            }
            else -> onFallback()
        }
    }
}
