package app.talrilio

class ToggleItemClick(
    private val item: FabItem,
    private val toggleState: androidx.compose.runtime.MutableState<FabState>,
) : ((FabItem) -> Unit) {
    // Runs the captured item's action, whichever item is passed, then toggles the state.
    override fun invoke(clickedItem: FabItem) {
        this.item.onFabClicked()
        // Reads the current value on every click, not a captured one.
        toggleState.value = toggleState.value.toggled()
    }
}
