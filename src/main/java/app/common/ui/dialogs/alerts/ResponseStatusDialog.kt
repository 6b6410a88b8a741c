package app.common.ui.dialogs.alerts

import android.content.Context
import androidx.appcompat.app.AlertDialog
import nl.talririx.R

/**
 * Shown when the parking server no longer accepts the stored token (HTTP 401): the user has been
 * logged out of parking.
 */
class ResponseStatusDialog(context: Context) : AlertDialog(context) {
    init {
        setTitle(R.string.common_parking)
        setMessage(context.getString(R.string.warning_user_logged_out))
        setButton(BUTTON_POSITIVE, context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
    }
}
