/*
 * Renders one cell of a lazy grid of app icons. The index picks the icon from icons, and the cell
 * shows as selected when that icon equals the current value of the shared selectedIcon state. Its
 * click handler is built from the two view models.
 */
package app.bottomsheet2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import nl.talririx.models.enums.AppIcon
import app.bottomsheet2.AppIconViewModel
import app.dialogs5.ConfirmationDialogViewModel

class AppIconGridItem(
    private val icons: ArrayList<AppIcon>,
    private val onIconClick: AppIconViewModel,
    private val viewModel: ConfirmationDialogViewModel,
    private val selectedIcon: State<AppIcon>,
) : @Composable LazyGridItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // This throws if index is outside icons, so the grid's item count must match the list
        // size.
        val icon = icons[index]
        BottomSheetAppIconItem(
            modifier = Modifier,
            icon = icon,
            selected = selectedIcon.value == icon,
            false,
            onClick = remember(onIconClick, viewModel) { AlertNoListener(onIconClick, viewModel) })
    }
}
