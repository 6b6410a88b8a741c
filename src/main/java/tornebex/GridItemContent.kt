/*
 * Renders grid items: each call passes items[index] and itemContent to TorneBexOption, so index
 * must lie within items.
 */
package tornebex

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import smiley.UiState

class GridItemContent(
    private val items: List<UiState>,
    private val itemContent: (UiState) -> Unit
) : @Composable LazyGridItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        TorneBexOption(itemContent, items[index])
    }

}
