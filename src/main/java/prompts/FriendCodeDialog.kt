package prompts

import android.content.Context
import app.dialogs6.ConfirmationDialog

/**
 * Asks a user without an account to register or log in to use a friend code: [text] with two
 * buttons, each closing the dialog before its action runs; closing the dialog runs [onClose].
 */
fun FriendCodeDialog(
    context: Context,
    firstButtonText: String,
    secondButtonText: String,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    text: String,
    onClose: () -> Unit,
): ConfirmationDialog = ConfirmationDialog(
    context,
    null,
    text,
    false,
    firstButtonText,
    secondButtonText,
    null,
    { dialog -> dialog.dismiss(); onFirstClick() },
    { dialog -> dialog.dismiss(); onSecondClick() },
    { dialog -> dialog.dismiss(); onClose() },
)
