package settings.general

import android.Manifest
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.dialogs5.ConfirmationDialogViewModel
import app.notification.InternalUserChecker

internal class SettingsResumeHandler(
    private val viewModel: SettingsViewModel,
    private val confirmationDialogViewModel: ConfirmationDialogViewModel,
) {
    /**
     * Only ON_RESUME does anything; every other lifecycle event is ignored.
     */
    operator fun invoke(
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Any open confirmation dialog is closed on every resume.
                confirmationDialogViewModel.hideDialog()
                // Banner, plan, internal-user and permission state are read again on each resume,
                // so changes made while away show on return.
                viewModel.bannerVisible.value = viewModel.settingsProBanner.profile
                viewModel.proFlow.value = viewModel.featureAccessChecker.isPlusPlanActive(viewModel.application)
                viewModel.debugFlow.value = InternalUserChecker.isInternalUser(viewModel.application)
                // Before Android 13 notifications need no runtime permission
                viewModel.notificationPermissionFlow.value =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        viewModel.permissionProvider.check(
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
