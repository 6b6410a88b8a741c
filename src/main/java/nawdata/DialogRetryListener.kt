package nawdata

import dialogs.StaticModeDialog

/** The payment NAW step's error dialog's "try again": closes the dialog and hands it to [retry]. */
class DialogRetryListener(private val retry: (Any?) -> Unit) : (StaticModeDialog) -> Unit {
    override fun invoke(dialog: StaticModeDialog) {
        dialog.dismiss()
        retry(dialog)
    }
}
