/*
 * Serves as a lifecycle event callback that, on resume, rechecks the overlay and
 * background-location permissions the user may have changed in system settings. It stores the
 * fresh values in the view model and records a grant only when both permissions are held. It then
 * hides the confirmation dialog and clears the awaiting flag.
 */
package settings.advanced

import android.Manifest
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.notification.AppPrefs
import app.permissions.PermissionChecker
import app.dialogs5.ConfirmationDialogViewModel
import text.Analytics

class OverlayPermissionObserver(
    private val viewModel: OverlaySettingsViewModel,
    private val confirmationDialogViewModel: ConfirmationDialogViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override operator fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // A resume that follows no permission request returns here, leaving the state and
                // the dialog untouched.
                if (!viewModel.awaitingPermissionResult) {
                    return
                }
                val application = viewModel.application
                viewModel.canDrawOverlays.value = Settings.canDrawOverlays(application)
                viewModel.backgroundLocationGranted.value = PermissionChecker.hasPermission(
                    application,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
                // If either permission is still denied, only the refreshed values are kept and no
                // grant is logged or saved.
                if (viewModel.canDrawOverlays.value && viewModel.backgroundLocationGranted.value) {
                    Analytics.logEvent(application, "overlay_permission_granted", emptyMap())
                    viewModel.overlayPermissionGranted.value = true
                    AppPrefs.put(application, AppPrefs.OVERLAY_PERMISSION_GRANTED, true)
                    viewModel.onPermissionsGranted()
                }
                confirmationDialogViewModel.hideDialog()
                // Clearing the flag last means later resumes are ignored until a new request sets
                // it again.
                viewModel.awaitingPermissionResult = false
            }
            else -> { /* no-op */ }
        }
    }
}
