/*
 * Draws one mini FAB for the item at the given index, tinted from the style, with a click handler
 * remembered for that item and the shared expanded state so that recomposition reuses it.
 */
package app.talrilio

class RowItemContent(
    private val items: List<FabItem>,
    private val style: FabOption,
    private val expandedState: androidx.compose.runtime.MutableState<FabState>,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(
        itemScope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        val iconTint = style.iconTint
        val backgroundTint = style.backgroundTint
        val onClick = androidx.compose.runtime.remember(item, expandedState) {
            ToggleItemClick(item, expandedState)
        }
        MiniFabItem(item, iconTint, backgroundTint, onClick)
    }
}
