/*
 * Click action that submits the current input text to onSearch, clears focus and then asks for the
 * sheet to collapse.
 */
package parking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class SheetCollapseAction(
    private val onSearch: (String) -> Unit,
    private val focusManager: androidx.compose.ui.focus.FocusManager,
    private val onStateChange: (BottomSheetValue) -> Unit,
    private val inputState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The text is read once, so onSearch gets it as it was at the moment of the click.
        val captured = inputState.value
        onSearch(captured)
        focusManager.clearFocus()
        onStateChange(BottomSheetValue.Collapsed)
    }
}
