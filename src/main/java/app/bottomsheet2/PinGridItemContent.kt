/*
 * Draws one cell of a user-pin grid. The pin at the given index goes to BottomSheetUserPinItem,
 * marked selected when it equals pinState's current value. Its selection callback is a
 * UserPinCallback built from both view models and that pin.
 */
package app.bottomsheet2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.dialogs5.UserPinConfirmSelectionViewModel
import nl.talririx.fmcore.models.enums.UserPin

class PinGridItemContent(
    private val pins: ArrayList<UserPin>,
    private val viewModel: UserPinViewModel,
    private val viewModelScope: UserPinConfirmSelectionViewModel,
    private val pinState: State<UserPin?>
) {

    @Composable
    fun LazyGridItemScope.invoke(index: Int) {
        val pin: UserPin = pins[index]
        // pinState may hold null, and then no pin in the grid counts as selected.
        val selected: Boolean = pinState.value == pin
        val onSelected: (UserPin) -> Unit = remember(viewModel, pin, viewModelScope) {
            UserPinCallback(viewModel, pin, viewModelScope)
        }
        BottomSheetUserPinItem(Modifier, pin, selected, true, onSelected)
    }
}
