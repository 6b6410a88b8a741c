package nawdata

import dialogs.StaticModeDialog

/** The payment NAW step's error dialog's "close": closes the dialog. */
object DialogDismissListener : (StaticModeDialog) -> Unit {
    override fun invoke(dialog: StaticModeDialog) {
        dialog.dismiss()
    }
}
