/*
 * Keeps the edit-username dialog state in a StateFlow and handles its close and submit. Submitting
 * sets the current user's first name to the typed username, and the setter's callback then closes
 * the dialog the same way a dismiss does.
 */
package app.dialogs5

import android.app.Application
import androidx.lifecycle.ViewModel
import app.account.AccountManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class EditUsernameViewModel @Inject constructor(private val application: Application) : ViewModel() {

    /**
     * The mutable flow is public, and uiState is its read-only view over the same values.
     */
    val state = MutableStateFlow(EditUsernameDialogState())

    @JvmField
    val uiState = state.asStateFlow()

    data class EditUsernameDialogState(
        @JvmField
        val state: EditUsernameStateKind = EditUsernameStateKind.Saving,
        val username: String = "",
        val onCloseCallback: () -> Unit = {},
    )

    sealed class EditUsernameStateKind {
        object Editing : EditUsernameStateKind()
        object Saving : EditUsernameStateKind()
        object Closed : EditUsernameStateKind()
    }

    fun submitUsername(submit: Boolean) {
        if (submit) {
            // If there is no current user, nothing happens and no close runs. The callback ignores
            // both of its arguments.
            AccountManager.getInstance(application).user?.setFirstName(state.value.username) { _, _ -> submitUsername(false) }
        } else {
            // The close callback runs before the kind changes, so it sees the state as it was.
            state.value.onCloseCallback()
            // copy keeps the username and callback and replaces only the kind.
            state.value = state.value.copy(state = EditUsernameStateKind.Editing)
        }
    }
}
