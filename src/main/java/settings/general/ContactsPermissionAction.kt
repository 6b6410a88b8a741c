/*
 * Wraps one of two actions as a no-argument function, picked by kind. With kind 0 it checks
 * contacts access for a ContactsViewModel and an Activity. Any other kind runs a stored function
 * and then clears a visibility flag. receiver and argument are untyped and cast inside invoke, so
 * their runtime types must match kind or the cast throws ClassCastException.
 */
package settings.general

import android.Manifest
import android.app.Activity
import androidx.compose.runtime.MutableState
import app.contacts2.ContactsLinkAction
import app.contacts2.ContactsViewModel
import app.permissions.PermissionChecker

class ContactsPermissionAction(
    val kind: Int,
    val receiver: Any,
    val argument: Any,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> { // Updates the contacts state or asks for the contacts permission
                val viewModel = receiver as ContactsViewModel
                val activity = argument as Activity
                if (viewModel.hasContactsPermission(activity)) {
                    viewModel.mutableState.value = viewModel.state.value.copy(state = ContactsViewModel.ContactsState.Failed)
                } else {
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        viewModel.mutableState.value = viewModel.state.value.copy(state = ContactsViewModel.ContactsState.Loading)
                    } else {
                        // Reached only when the permission is missing and no rationale is to be
                        // shown; the outcome goes to a ContactsLinkAction built on the same view
                        // model.
                        PermissionChecker.requestPermissions(
                            activity, arrayOf(Manifest.permission.READ_CONTACTS),
                            callback = ContactsLinkAction(viewModel)
                        )
                    }
                }
            }
            else -> { // Runs the action and hides the dialog
                (receiver as Function0<Unit>).invoke()
                // Runs after the stored function, so if that call throws, the flag stays true and
                // the dialog remains shown.
                val dialogVisible = argument as MutableState<Boolean>
                dialogVisible.value = false
            }
        }
    }
}
