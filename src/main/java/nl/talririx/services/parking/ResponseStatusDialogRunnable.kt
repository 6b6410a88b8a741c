/*
 * A Runnable that shows a ResponseStatusDialog on the given activity, so it can be posted to the
 * UI thread.
 */
package nl.talririx.services.parking

import android.app.Activity
import app.common.ui.dialogs.alerts.ResponseStatusDialog

class ResponseStatusDialogRunnable(
    private val activity: Activity
) : Runnable {
    override fun run() {
        ResponseStatusDialog(activity).show()
    }
}
