package shared.app.ui.dialogs.confirm

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import nl.talririx.R
import shared.app.features.invite.DialogIcon

/**
 * A message dialog with one button ([buttonText]) that closes it and reports the close to
 * [onResult]; with a [helpUrl] a "read more" button opens that page. [negativeButton] shows the
 * button as a negative choice (no difference in this plain dialog's look).
 */
class ConfirmationDialog(
    context: Context,
    title: String?,
    message: String?,
    @Suppress("UNUSED_PARAMETER") negativeButton: Boolean,
    helpUrl: String?,
    buttonText: String?,
    onResult: ((ConfirmationDialog) -> Unit)?,
    icon: DialogIcon,
    cancelable: Boolean,
) : AlertDialog(context) {
    init {
        setTitle(title)
        setMessage(message)
        icon.iconRes?.let { setIcon(it) }
        setCancelable(cancelable)
        setButton(BUTTON_POSITIVE, buttonText ?: context.getString(R.string.action_close)) { _, _ ->
            dismiss()
            onResult?.invoke(this)
        }
        if (helpUrl != null) {
            setButton(BUTTON_NEUTRAL, context.getString(R.string.read_more)) { _, _ ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl)))
            }
        }
    }
}
