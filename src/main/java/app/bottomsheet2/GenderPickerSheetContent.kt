/*
 * Fills a bottom-sheet column with GenderPickerBottomSheetContent, passing it the held view model
 * and a plain Modifier.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class GenderPickerSheetContent(
    private val viewModel: GenderPickerViewModel
) {

    @Composable
    fun ColumnScope.invoke() {
        GenderPickerBottomSheetContent(Modifier, viewModel)
    }
}
