/*
 * Renders one cell of a lazy grid of user pins: it takes the pin at the given index, marks it
 * visible when it equals the selected pin, and passes a click handler built from the view model
 * and context.
 */
package app.bottomsheet2

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import java.util.ArrayList
import nl.talririx.fmcore.models.enums.UserPin

@Composable
fun LazyGridItemScope.UserPinGridItem(
    items: ArrayList<UserPin>,
    viewModel: UserPinViewModel,
    context: Context,
    selectedItem: State<UserPin?>,
    index: Int
) {
    // index must lie within items, or this throws IndexOutOfBoundsException.
    val item = items[index]
    // A null selection matches no pin.
    val isSelected = selectedItem.value == item

    // Every pro-only pin opens the same pricing handler.
    BottomSheetUserPinItem(
        modifier = Modifier,
        userPin = item,
        visible = isSelected,
        colored = false,
        onClick = UserPinProClickHandler(viewModel, context)
    )
}
