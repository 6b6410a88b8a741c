/*
 * Holds the state types for a text input dialog: a sealed state that so far has only an initial
 * case, and an immutable UI state that bundles texts and callbacks.
 */
package app.dialogs5

import androidx.lifecycle.ViewModel

class TextInputViewModel : ViewModel() {

    sealed class TextInputState {
        object TextInputStateInitial : TextInputState()
    }

    /**
     * Every default is empty or a no-op, so an instance built with no arguments shows nothing and
     * ignores actions.
     */
    data class TextInputUIState(
        val state: TextInputState = TextInputState.TextInputStateInitial,
        val inputText: String = "",
        val descriptionText: String = "",
        val titleText: String = "",
        val placeHolderText: String = "",
        val onActionCallback: (title: String) -> Unit = {},
        val onCloseCallback: () -> Unit = {}
    )
}
