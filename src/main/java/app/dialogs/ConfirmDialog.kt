package app.dialogs

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import nl.talririx.R

/**
 * The photo upload's error dialog (DispatchingFunction kind 7, SolvotixUploadPictureFragment's
 * upload state). [Type.INVALID_TICKET] offers going back ([onPositiveClick]) or taking a new
 * photo ([onNegativeClick]); [Type.UPLOAD_FAILED] only closes.
 */
class ConfirmDialog(context: Context) : AlertDialog(context) {
    enum class Type { INVALID_TICKET, UPLOAD_FAILED }

    var type: Type = Type.UPLOAD_FAILED
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The texts and buttons are set before AlertDialog builds its views in onCreate.
        when (type) {
            Type.INVALID_TICKET -> {
                setTitle(R.string.solvotix_invalid_ticket_title)
                setMessage(context.getString(R.string.solvotix_invalid_ticket_text))
                setButton(BUTTON_POSITIVE, context.getString(R.string.solvotix_invalid_ticket_back)) { _, _ -> onPositiveClick?.invoke() }
                setButton(BUTTON_NEGATIVE, context.getString(R.string.solvotix_invalid_ticket_retake)) { _, _ -> onNegativeClick?.invoke() }
            }
            Type.UPLOAD_FAILED -> {
                setTitle(R.string.solvotix_upload_failed_title)
                setMessage(context.getString(R.string.solvotix_upload_failed_text))
                setButton(BUTTON_POSITIVE, context.getString(R.string.solvotix_close)) { _, _ -> onPositiveClick?.invoke() }
            }
        }
        super.onCreate(savedInstanceState)
    }
}
