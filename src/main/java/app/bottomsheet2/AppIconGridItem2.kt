/*
 * Renders one app-icon grid cell, drawing the icon at the given index as a bottom-sheet item that
 * is highlighted while it equals the observed selection.
 */
package app.bottomsheet2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.dialogs5.ConfirmationDialogViewModel
import java.util.ArrayList
import nl.talririx.models.enums.AppIcon

internal class AppIconGridItem2(
    private val icons: ArrayList<AppIcon>,
    private val viewModel: AppIconViewModel,
    private val target: ConfirmationDialogViewModel,
    private val selectedIcon: State<AppIcon?>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within the icon list or this lookup throws; a click hands the icon
        // and the confirmation target to selectIcon.
        val icon = icons[index]
        val selected = selectedIcon.value == icon
        BottomSheetAppIconItem(
            modifier = Modifier,
            icon = icon,
            isSelected = selected,
            enabled = true,
            onClick = { viewModel.selectIcon(icon, target) }
        )
    }
}
