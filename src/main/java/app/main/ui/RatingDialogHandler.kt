package app.main.ui

import norsavex.EventBusSupplier
import app.contacts3.ContactsPermissionDialog
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel

/**
 * Shows the [ContactsPermissionDialog] when the flag is set, then notifies the view model.
 */
class RatingDialogHandler(
    private val activity: MainActivity,
    private val viewModel: MainViewModel,
) : (String, Boolean) -> Unit {
    override fun invoke(key: String, rated: Boolean) {
        // key is ignored. When rated is false, nothing is shown and the view model is not
        // notified.
        if (rated) {
            val dialog = ContactsPermissionDialog(activity, EventBusSupplier(4))
            dialog.show()
            // Notified right after show(), not when the dialog is dismissed.
            viewModel.onDialogShown()
        }
    }
}
