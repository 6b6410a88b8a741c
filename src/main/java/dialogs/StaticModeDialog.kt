package dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * The app's plain question dialog: a title, a message and up to two buttons. A button is shown
 * only when its text is given; tapping it runs its action with this dialog (an action that should
 * close the dialog dismisses it itself; without an action the button just closes it). With
 * finishParent the activity that shows it finishes once the dialog is gone.
 */
class StaticModeDialog @JvmOverloads constructor(
    context: Context,
    title: String,
    message: String,
    finishParent: Boolean = false,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    onPositiveClick: ((StaticModeDialog) -> Unit)? = null,
    onNegativeClick: ((StaticModeDialog) -> Unit)? = null,
    cancelable: Boolean = true,
) : AlertDialog(context) {

    init {
        setTitle(title)
        setMessage(message)
        setCancelable(cancelable)
        if (positiveButtonText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText) { _, _ -> onPositiveClick?.invoke(this) }
        }
        if (negativeButtonText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText) { _, _ -> onNegativeClick?.invoke(this) }
        }
        if (finishParent) {
            setOnDismissListener { (context as? Activity)?.finish() }
        }
    }
}
