/*
 * Renders the items as a horizontal lazy row inside an animated visibility scope. The row is sized
 * to its content and inset at the start by the item padding, with the theme's item spacing between
 * entries and top alignment.
 */
package app.talrilio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.compose.wrappers2.AppTheme
import app.theme.itemPadding

class TalriLioContent2(
    private val items: List<FabItem>,
    private val style: FabOption,
    private val expandedState: androidx.compose.runtime.MutableState<FabState>,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(
        visibilityScope: androidx.compose.animation.AnimatedVisibilityScope,
    ) {
        // Keyed on items, style and state, so the row content object is rebuilt only when one of
        // them changes.
        val rowContent = remember(items, style, expandedState) {
            RowItemsLambda(items, style, expandedState)
        }
        androidx.compose.foundation.lazy.LazyRow(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = itemPadding()),
            horizontalArrangement = Arrangement.spacedBy(space = AppTheme.current().spacing().itemSpacing()),
            verticalAlignment = Alignment.Top,
            content = rowContent,
        )
    }
}
