/*
 * Holds the contacts screen state as a StateFlow that starts from the current READ_CONTACTS grant,
 * Linked if granted and Unlinked if not, and returns to it on retry. Other classes, such as
 * ContactsLinkAction, write mutableState directly, so state changes are not confined to this
 * class.
 */
package app.contacts2

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import app.permissions.PermissionChecker
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository

internal class ContactsViewModel @Inject constructor(val application: Application, val database: DefaultDestinationRepository) :
    ViewModel() {
    data class ContactsUIState(val state: ContactsState)

    sealed class ContactsState {
        object Loading : ContactsState()
        object Linked : ContactsState()
        object Unlinked : ContactsState()
        object Failed : ContactsState()
        /** The failed-permission dialog was answered: no dialog shows (MultiActionRunnable kind 4). */
        object Idle : ContactsState()
    }

    /**
     * The PermissionChecker object itself, kept in a field so hasContactsPermission can read it.
     */
    private val permissionChecker: PermissionChecker = PermissionChecker
    /**
     * Computed once at construction from the live permission check, so a later change to the grant
     * shows only after retryPermissionFromState or an outside write.
     */
    val mutableState: MutableStateFlow<ContactsUIState> =
        MutableStateFlow(ContactsUIState(if (hasContactsPermission(application)) ContactsState.Linked else ContactsState.Unlinked))
    val state: StateFlow<ContactsUIState> = mutableState.asStateFlow()

    fun hasContactsPermission(context: Context): Boolean =
        permissionChecker.hasPermission(context, Manifest.permission.READ_CONTACTS)

    /** Leaves a passing state (Loading, Failed): the state follows the current READ_CONTACTS grant again. */
    fun retryPermissionFromState() {
        mutableState.value = ContactsUIState(if (hasContactsPermission(application)) ContactsState.Linked else ContactsState.Unlinked)
    }
}
