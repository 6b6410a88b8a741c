package app.dialogs

import android.app.Activity
import android.content.Intent
import app.ui.ActionDialog

/**
 * A dialog action selected by kind. Kind 0: restart the app from [target] (an activity), as the
 * restart prompts do: the launch activity is started in a new task and this task is closed.
 */
class DialogActionHandler(private val target: Any, private val kind: Int) : (ActionDialog) -> Unit {
    override fun invoke(dialog: ActionDialog) {
        when (kind) {
            0 -> {
                val activity = target as Activity
                activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let { intent ->
                    activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    activity.finishAffinity()
                }
            }
        }
    }
}
