package pl

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import nl.talririx.R
import permissions.PermissionDialog
import permissions.PermissionDialogHolder

/**
 * Asks for the notification permission after the notification settings screen returned: a dialog
 * explains it, and its button launches the system request through [launcher]. The result closes
 * the dialog (PermissionDialogHolder).
 */
class NotificationPermissionPrompt(
    private val activity: Activity,
    private val launcher: ActivityResultLauncher<String>,
    private val anchor: View,
    private val onShown: (() -> Unit)?,
) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        val dialog = PermissionDialog(
            activity,
            R.string.drawer_notification_permission_title,
            R.string.drawer_notification_permission_text,
        ) { launcher.launch(Manifest.permission.POST_NOTIFICATIONS) }
        PermissionDialogHolder.dialog?.dismiss()
        PermissionDialogHolder.dialog = dialog
        dialog.show()
        onShown?.invoke()
    }
}
