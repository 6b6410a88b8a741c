package app.talrilio

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/**
 * A content block for a list of items.
 *
 * @param items The list of FabItems to display.
 * @param config Configuration object for item's appearance.
 * @param fabState The state of the Main FAB (open or closed).
 */
class ItemsListContent(
    private val items: List<FabItem>,
    private val config: FabOption,
    private val fabState: MutableState<FabState>
) : (LazyListScope) -> Unit {
    /**
     * A null key makes the list key rows by position. contentType returns null for every index, so
     * all rows share one content type.
     */
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.size,
            key = null,
            contentType = ItemKeyFunction(KeyFunction, items),
            itemContent = { index ->
                ListItemContent(
                    index = index,
                    items = items,
                    config = config,
                    fabState = fabState
                )
            }
        )
    }

}
