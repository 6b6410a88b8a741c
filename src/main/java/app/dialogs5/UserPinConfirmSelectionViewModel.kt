/*
 * Keeps the user pin confirmation dialog's visibility in a StateFlow, starting as Idle. Show and
 * Hide carry the dialog content, meaning the pin and an optional confirmation runner. hide() wraps
 * the current value of the separate content field in a Hide state.
 */
package app.dialogs5

import android.app.Application
import androidx.lifecycle.ViewModel
import app.callbacks5.NorsavexActionRunner
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.fmcore.models.enums.UserPin

class UserPinConfirmSelectionViewModel @Inject constructor(application: Application) : ViewModel() {
    val state = MutableStateFlow(UserPinConfirmSelectionDialogState())
    val uiState = state.asStateFlow()

    fun hide() {
        // This replaces the whole state object. If content was never set, Hide carries null.
        state.value = UserPinConfirmSelectionDialogState(VisibilityState.Hide(content))
    }

    data class UserPinConfirmSelectionDialogState(
        val state: VisibilityState = VisibilityState.Idle
    )

    sealed class VisibilityState {
        object Idle : VisibilityState()
        data class Show(val userPinConfirmSelectionDialogContent: UserPinConfirmSelectionDialogContent) : VisibilityState()
        data class Hide(val userPinConfirmSelectionDialogContent: UserPinConfirmSelectionDialogContent?) : VisibilityState()
    }

    data class UserPinConfirmSelectionDialogContent(
        val userPin: UserPin = UserPin.DEFAULT_USER_PIN_WHITE,
        val confirmationCallback: NorsavexActionRunner? = null,
    )

    /**
     * hide() reads this field. It is a plain var outside the flow, so setting it emits nothing.
     */
    var content: UserPinConfirmSelectionDialogContent? = null
}
