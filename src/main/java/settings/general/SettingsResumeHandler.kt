/*
 * Serves as a lifecycle event callback for the settings home screen. On each ON_RESUME it
 * dismisses the confirmation dialog and re-reads the profile, plus-plan status, internal-user
 * status and notification permission into the view model's state. All other events are ignored.
 */
package settings.general

import android.Manifest
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.dialogs5.ConfirmationDialogViewModel
import app.notification.InternalUserChecker

internal class SettingsResumeHandler(
    private val viewModel: SettingsHomeViewModel,
    private val confirmationDialogViewModel: ConfirmationDialogViewModel,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override operator fun invoke(
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The dialog is hidden before any state is refreshed, so after a resume no
                // confirmation dialog is showing.
                confirmationDialogViewModel.hideDialog()
                viewModel.elbeNia.value = viewModel.bannerManager.currentProfile
                viewModel.uiIsPro.value = viewModel.permissionChecker.isPlusPlanActive(viewModel.application)
                viewModel.isDeveloper.value = InternalUserChecker.isInternalUser(viewModel.application)
                // Before Android 13 notifications need no runtime permission
                viewModel.areAlertsEnabled.value =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        viewModel.permissionProvider.hasPermission(
                            viewModel.application,
                            Manifest.permission.POST_NOTIFICATIONS,
                        )
                    } else {
                        true
                    }
            }
            else -> Unit
        }
    }
}
