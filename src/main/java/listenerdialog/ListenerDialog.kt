package listenerdialog

import android.content.Context
import androidx.annotation.StringRes
import app.ui.ActionDialog
import nl.talririx.R

/**
 * The parking service's dialog of string resources: a header, a text and one action button (OK
 * unless named), with a cancel button when asked. The callback runs on the action; without one the
 * action closes the dialog.
 */
fun ListenerDialog(
    context: Context,
    @StringRes header: Int,
    @StringRes text: Int,
    showCancel: Boolean = false,
    @StringRes actionButtonText: Int = R.string.action_ok,
    callback: (ActionDialog) -> Unit = { it.cancel() },
): ActionDialog = ActionDialog(
    context,
    context.getString(header),
    context.getString(text),
    buttonTitle = context.getString(actionButtonText),
    secondaryButtonTitle = if (showCancel) context.getString(R.string.cancel) else null,
    onAction = callback,
)
