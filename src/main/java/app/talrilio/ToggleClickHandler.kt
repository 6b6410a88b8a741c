/*
 * Click handler for a mini FAB: it runs the item's own action, then flips the shared FAB state.
 */
package app.talrilio

import androidx.compose.runtime.MutableState

class ToggleClickHandler(val item: FabItem, val fabState: MutableState<FabState>) : (FabItem) -> Unit {
    override fun invoke(clicked: FabItem) {
        item.onFabClicked.invoke()
        fabState.value = fabState.value.toggle()
    }
}
