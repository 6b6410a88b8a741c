package appdialogs

import android.app.Activity
import android.content.Intent
import app.dialogs6.ConfirmationDialog
import nl.talririx.R

/**
 * Asked on back on the main screen while the "dialog on back" setting is on: exit closes the app
 * through the same close broadcast the main screen sends without the dialog; cancel stays.
 */
class WrongWayDialog(private val activity: Activity) {

    fun show() {
        ConfirmationDialog(
            activity,
            activity.getString(R.string.aa_close_app),
            activity.getString(R.string.config_on_exit_text_default),
            false,
            activity.getString(R.string.action_exit),
            activity.getString(R.string.cancel),
            null,
            { dialog ->
                dialog.dismiss()
                activity.sendBroadcast(Intent(activity.getString(R.string.intent_close_app)))
            },
            { dialog -> dialog.dismiss() },
        ).show()
    }
}
