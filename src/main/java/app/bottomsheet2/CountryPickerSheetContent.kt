/*
 * Exposes country picker content as a column-scoped composable that hands the view model, with an
 * empty Modifier, to the sheet content.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class CountryPickerSheetContent(
    private val content: CountryPickerViewModel
) {
    @Composable
    operator fun ColumnScope.invoke() {
        CountryPickerBottomSheetContent(Modifier, content)
    }
}
