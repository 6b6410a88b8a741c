package permissiondialogs

import android.content.Context
import dialogs.StyledAlertDialogBuilder
import nl.talririx.R

/**
 * Tells that the contacts entry needs access to the contacts; [onDismiss] runs once it is closed.
 */
class ConsentDialog(private val context: Context, private val onDismiss: () -> Unit) {
    fun show() {
        StyledAlertDialogBuilder(context)
            .setTitle(R.string.contacts_access_required)
            .setMessage(R.string.contacts_access_required_description)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }
}
