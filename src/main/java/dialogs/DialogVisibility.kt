package dialogs

import androidx.compose.runtime.MutableState

/** Shows or hides the dialog whose visibility [state] holds. */
fun setShown(state: MutableState<Boolean>, shown: Boolean) {
    state.value = shown
}
