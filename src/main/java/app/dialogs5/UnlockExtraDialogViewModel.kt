/*
 * Keeps the unlock-extra dialog's visible state as a StateFlow that starts at Dismiss. hideDialog
 * swaps it for a Hide event that carries whatever content is stored at that moment. Callers
 * therefore set content before hiding if observers should receive it.
 */
package app.dialogs5

import android.app.Application
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class UnlockExtraDialogViewModel @Inject constructor(
    application: Application,
) : ViewModel() {

    /**
     * Dismiss is the idle default. Show and Hide each carry the content to render, and Hide
     * accepts null.
     */
    sealed class UnlockExtraDialogEvent {
        object Dismiss : UnlockExtraDialogEvent()
        data class Show(
            val unlockExtraDialogContent: UnlockExtraDialogContent,
        ) : UnlockExtraDialogEvent()

        data class Hide(
            val unlockExtraDialogContent: UnlockExtraDialogContent?,
        ) : UnlockExtraDialogEvent()
    }

    data class UnlockExtraDialogState(
        val state: UnlockExtraDialogEvent = UnlockExtraDialogEvent.Dismiss,
    )

    // MARK: - Properties
    val stateFlow = MutableStateFlow(UnlockExtraDialogState())
    /**
     * Exposes a read-only view of the same flow, so observers see every value written to
     * stateFlow.
     */
    val state = stateFlow.asStateFlow()

    // MARK: - Variables
    var content: UnlockExtraDialogContent? = null
    var text = ""

    // MARK: - Functions

    fun hideDialog() {

        // Writes a new state object rather than mutating the current one, so StateFlow collectors
        // are notified. Content is read at call time, so a null content yields Hide(null).
        stateFlow.value = stateFlow.value.copy(
            state = UnlockExtraDialogEvent.Hide(unlockExtraDialogContent = content)
        )
    }

    /**
     * Every field has a default, so callers set only what differs. Description is nullable but
     * defaults to an empty string, and both callbacks default to null.
     */
    data class UnlockExtraDialogContent(
        val title: String = "",
        val description: String? = "",
        val emptyText: String = "",
        val buttonText: String = "",
        val showCloseButton: Boolean = false,
        val unlockCallback: (() -> Unit)? = null,
        val closeCallback: (() -> Unit)? = null,
    )
}
