package permissiondialogs

import android.content.Context
import dialogs.StyledAlertDialogBuilder
import nl.talririx.R

/**
 * The location permission prompt of the route search: the settings button runs [onSettings]
 * (the caller opens the app's system settings page); "not now" or cancelling runs [onDismiss].
 * The caller shows it.
 */
object PermissionDialog {
    fun create(context: Context, onSettings: () -> Unit, onDismiss: () -> Unit): StyledAlertDialogBuilder =
        StyledAlertDialogBuilder(context).apply {
            setTitle(R.string.choose_location_permission)
            setMessage(R.string.check_location_permission)
            setPositiveButton(R.string.menu_settings) { _, _ -> onSettings() }
            setNegativeButton(R.string.not_now) { _, _ -> onDismiss() }
            setOnCancelListener { onDismiss() }
        }
}
