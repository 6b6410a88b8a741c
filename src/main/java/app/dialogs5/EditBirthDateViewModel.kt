package app.dialogs5

import android.app.Application
import androidx.lifecycle.ViewModel
import app.account.AccountManager
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import listeners.OnStringFlagListener

/**
 * The birth date dialog of the profile: the date being picked, saving it on the signed-in user,
 * and the error state when saving fails.
 */
class EditBirthDateViewModel @Inject constructor(val application: Application) : ViewModel() {

    /** The dialog's state, which the profile screen also sets (error state, close action). */
    val stateFlow = MutableStateFlow(EditBirthDateDialogState())

    @JvmField
    val uiState = stateFlow.asStateFlow()

    data class EditBirthDateDialogState(
        @JvmField val state: EditBirthDateUiState = EditBirthDateUiState.Editing,
        @JvmField val date: Date? = null,
        /** Run when the dialog closes. */
        @JvmField val availableMisc: Function0<*>? = null,
    )

    sealed class EditBirthDateUiState {
        object Editing : EditBirthDateUiState()
        object Saving : EditBirthDateUiState()
        object ErrorState : EditBirthDateUiState()
        object Closed : EditBirthDateUiState()
    }

    /** The date picked so far (null: none). */
    fun onBirthDateChanged(date: Date?) {
        stateFlow.value = stateFlow.value.copy(state = EditBirthDateUiState.Editing, date = date)
    }

    fun onDateSelected(date: Date?) = onBirthDateChanged(date)

    /** Saves the date on the signed-in user (null clears it); closes when saved, shows the error state when not. */
    fun saveBirthDate(date: Date?) {
        val user = AccountManager.getInstance(application).user ?: return
        stateFlow.value = stateFlow.value.copy(state = EditBirthDateUiState.Saving, date = date)
        user.setBirthday(date, OnStringFlagListener { _, saved ->
            if (saved) dismiss()
            else stateFlow.value = stateFlow.value.copy(state = EditBirthDateUiState.ErrorState)
        })
    }

    /** Closes the dialog and runs its close action. */
    fun dismiss() {
        stateFlow.value.availableMisc?.invoke()
        stateFlow.value = stateFlow.value.copy(state = EditBirthDateUiState.Closed)
    }
}
