/*
 * Handles a new value from the overlay switch. If the overlay feature is enabled, it either saves
 * the value to app preferences or, when turning on with a permission missing, shows a dialog whose
 * confirm action requests that permission. Otherwise it only calls onDismiss.
 */
package settings.advanced

import androidx.compose.runtime.State
import app.dialogs5.ConfirmationDialogViewModel
import app.notification.AppPrefs
import nl.talririx.R

/**
 * Implements (Boolean) -> Unit, so an instance can be passed directly wherever a Boolean change
 * callback is expected.
 */
class PermissionToggleHandler(
    val viewModel: OverlaySettingsViewModel,
    val confirmationDialog: ConfirmationDialogViewModel,
    val onDismiss: Function0<*>,
    val overlayEnabled: State<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        if (overlayEnabled.value) {
            // This is set before any branch runs, so it is also true when only a dialog is shown
            // and nothing is saved.
            viewModel.toggled = true
            when {
                // With both permissions granted, the new value is saved whether on or off; off is always saved.
                !newValue || (viewModel.permissions.value.canDrawPermission && viewModel.permissions.value.alwaysLocationPermission) -> {
                    AppPrefs.set(viewModel.application, AppPrefs.SHOW_OVERLAY, newValue)
                }

                // If a permission is missing, turning the switch on asks for it instead of saving.
                newValue && !viewModel.permissions.value.canDrawPermission -> {
                    confirmationDialog.showResourceDialog(
                        R.string.permissions_needed,
                        R.string.permissions_overlay_txt,
                        confirmationCallback = viewModel::requestOverlayPermission,
                    )
                }

                // This branch is reached only when drawing over apps is granted. For example, if
                // both permissions are missing, only the overlay dialog appears.
                newValue && !viewModel.permissions.value.alwaysLocationPermission -> {
                    confirmationDialog.showResourceDialog(
                        R.string.permissions_needed,
                        R.string.permissions_overlay_location_txt,
                        confirmationCallback = viewModel::requestLocationPermission,
                    )
                }
            }
            // Runs after every branch, including one that only showed a dialog.
            viewModel.refreshOverlayEnabled()
        } else {
            onDismiss()
        }
    }
}
