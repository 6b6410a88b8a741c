package shared.app.ui.views.dialogs

import android.content.Context

/** The two choices of a [ConfirmationDialog]: the left and the right button. */
interface OnBinaryChoiceSelectionListener {
    fun onLeftChoiceSelected()

    fun onRightChoiceSelected()
}

/**
 * A two-button confirmation dialog (app.dialogs6.ConfirmationDialog) in the form the smiley screen
 * uses: each button closes the dialog and reports its choice; [allowCancel] lets back or an outside
 * tap close it without a choice.
 */
fun ConfirmationDialog(
    context: Context,
    title: String,
    message: String,
    allowCancel: Boolean,
    leftButtonTitle: String,
    rightButtonTitle: String,
    onBinaryChoiceSelectionListener: OnBinaryChoiceSelectionListener,
): app.dialogs6.ConfirmationDialog =
    app.dialogs6.ConfirmationDialog(
        context,
        title,
        message,
        true,
        leftButtonTitle,
        rightButtonTitle,
        null,
        { dialog ->
            dialog.dismiss()
            onBinaryChoiceSelectionListener.onLeftChoiceSelected()
        },
        { dialog ->
            dialog.dismiss()
            onBinaryChoiceSelectionListener.onRightChoiceSelected()
        },
    ).apply { setCancelable(allowCancel) }
