/*
 * Shows one lazy-list entry as a mini FAB, coloured from the config, whose click runs the item's
 * action and flips the shared FAB state.
 */
package app.talrilio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Composable for a single item in the lazy list.
 */
@Composable
fun LazyItemScope.ListItemContent(
    index: Int,
    items: List<FabItem>,
    config: FabOption,
    fabState: MutableState<FabState>
) {
    val item = items[index]

    // remember keeps the same handler across recompositions and makes a new one only when item or
    // fabState changes.
    MiniFabItem(
        item = item,
        iconTint = config.iconTint,
        backgroundTint = config.backgroundTint,
        onFabItemClicked = remember(item, fabState) { ToggleClickHandler(item, fabState) },
    )
}
