/*
 * Handles the result of the contacts-linking activity. It ignores the result value and checks the
 * contacts permission as it stands now.
 */
package settings.general

import text.Analytics
import android.app.Activity
import androidx.activity.result.ActivityResult
import app.contacts2.ContactsViewModel
import app.dialogs5.ConfirmationDialogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ContactsLinkResultHandler(
    private val contactsLinker: ContactsViewModel,
    private val activity: Activity,
    private val callback: ConfirmationDialogViewModel,
    private val scope: CoroutineScope
) : (ActivityResult) -> Unit {
    /**
     * With the permission held, an event is tracked and the state becomes Linked. The dialog is
     * hidden in every case, and then ContactsPermissionCoroutine runs in the given scope.
     */
    override fun invoke(result: ActivityResult) {
        if (contactsLinker.hasContactsPermission(activity)) {
            Analytics.trackEvent(
                contactsLinker.application,
                "contacts_linked"
            )
            val mutableState = contactsLinker.mutableState
            mutableState.value = mutableState.value.copy(ContactsViewModel.ContactsState.Linked)
        }
        callback.hideDialog()
        scope.launch {
            ContactsPermissionCoroutine(contactsLinker)
        }
    }
}
