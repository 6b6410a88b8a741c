/*
 * Builds and shows a platform alert dialog on each show() call; OK reports through the listener
 * and Cancel just closes it.
 */
package shared.core.common.ui.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import nl.talririx.R

/** Asks whether to send the diagnosis logs; [yesClickListener] runs on confirmation only. */
class LogSendDialog(private val context: Context) {
    /**
     * Read at the moment OK is tapped, so setting it after show() still counts.
     */
    var yesClickListener: (() -> Unit)? = null

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.diagnosis_action)
            .setMessage(R.string.about_diagnosis_location_desc)
            .setPositiveButton(android.R.string.ok) { _, _ -> yesClickListener?.invoke() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
