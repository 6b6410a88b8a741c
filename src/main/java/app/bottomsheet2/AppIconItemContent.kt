/*
 * Draws one cell of an app-icon grid. The icon at the given index is passed to
 * BottomSheetAppIconItem and marked selected when it equals iconState's current value. Its
 * selection callback is an AppIconSelectedHandler built from both view models and that icon.
 */
package app.bottomsheet2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.dialogs5.ConfirmationDialogViewModel
import nl.talririx.models.enums.AppIcon

class AppIconItemContent(
    private val icons: Array<AppIcon>,
    private val viewModel: AppIconViewModel,
    private val viewModelScope: ConfirmationDialogViewModel,
    private val iconState: State<AppIcon>
) {

    @Composable
    fun LazyGridItemScope.invoke(index: Int) {
        // An index outside icons throws ArrayIndexOutOfBoundsException.
        val icon: AppIcon = icons[index]
        val selected: Boolean = iconState.value == icon
        val onSelected: (AppIcon) -> Unit = remember(viewModel, icon, viewModelScope) {
            AppIconSelectedHandler(viewModel, icon, viewModelScope)
        }
        BottomSheetAppIconItem(Modifier, icon, selected, true, onSelected)
    }
}
