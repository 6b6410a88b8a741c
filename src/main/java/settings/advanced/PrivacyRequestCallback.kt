package settings.advanced

import android.app.Activity

/**
 * A callback for handling a permission request response.
 * It takes a permission name and a granted status (true if permission is granted, false otherwise).
 * When invoked, it reloads the permissions in the [PrivacyViewModel] based on the provided activity;
 * both arguments are ignored.
 *
 * @property viewModel The ViewModel instance used to reload the permissions.
 * @property activity The activity used to check the current permissions.
 */
class PermissionRequestCallback(
    private val viewModel: PrivacyViewModel,
    private val activity: Activity,
) : (String, Boolean) -> Unit {
    override fun invoke(
        permission: String,
        granted: Boolean,
    ) {
        // The permission name and grant result are ignored. The whole list is rebuilt from the
        // current system state instead.
        viewModel.loadPermissions(activity)
    }
}
