/*
 * Hosts sheet content inside a Material Scaffold with an optional top bar and the given colors.
 * The Scaffold's inner padding goes to PaddedColumnContent, so the content is laid out clear of
 * the bar.
 */
package bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class BottomSheetScaffoldContent2(
    val topBar: (@Composable () -> Unit)?,
    val containerColor: Color,
    val contentColor: Color,
    val sheetContent: @Composable ColumnScope.() -> Unit
) {

    @Composable
    operator fun ColumnScope.invoke() {
        Scaffold(
            topBar = topBar ?: {},
            backgroundColor = containerColor,
            contentColor = contentColor
        ) { innerPadding ->
            PaddedColumnContent(
                content = sheetContent
            ).invoke(
                values = innerPadding
            )
        }
    }
}
