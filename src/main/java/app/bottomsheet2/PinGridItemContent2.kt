package app.bottomsheet2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.dialogs5.UserPinConfirmSelectionViewModel
import nl.talririx.fmcore.models.enums.UserPin
import java.util.ArrayList

/**
 * Class used to build grid item content for each pin
 *
 * @param items the ordered list of pins that should be shown
 * @param viewModel view model handed to the selection handler of each pin
 * @param actions view model handed to the selection handler of each pin
 * @param selectedPin Optional pin that is selected by the user
 *
 */

class PinGridItemContent2(
    private val items: ArrayList<UserPin>,
    private val viewModel: UserPinViewModel,
    private val actions: UserPinConfirmSelectionViewModel,
    private val selectedPin: State<UserPin?>
) {
    /**
     * Called once per grid cell. The grid's item count must match items.size, because items[index]
     * throws IndexOutOfBoundsException for any index outside it.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // Reading selectedPin.value here makes each item recompose when the selection changes; no
        // pin is highlighted while it is null.
        val selected = selectedPin.value == item
        BottomSheetUserPinItem(
            modifier = Modifier,
            userPin = item,
            visible = selected,
            colored = true,
            onClick = remember(viewModel, item, actions) {
                // Kept by remember with viewModel, item and actions as keys, so the same handler
                // survives recomposition and is rebuilt only when one of them changes.
                UserPinSelectedHandler(
                    owner = viewModel,
                    pin = item,
                    callback = actions
                )
            },
        )
    }
}
