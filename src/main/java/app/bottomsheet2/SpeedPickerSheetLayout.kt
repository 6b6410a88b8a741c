/*
 * Renders SpeedPickerBottomSheetContent with a default modifier and the given view model; the
 * ColumnScope receiver limits calls to inside a column.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ColumnScope.SpeedPickerSheetLayout(viewModel: CustomRouteViewModel) {
    SpeedPickerBottomSheetContent(
        modifier = Modifier,
        speedPickerBottomSheetViewModel = viewModel
    )
}
