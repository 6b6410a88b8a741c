package app.talrilio

import androidx.compose.runtime.MutableState

class ToggleClickHandler(val item: FabItem, val fabState: MutableState<FabState>) : (item: FabItem) -> Unit {
    /**
     * The captured item's action runs before the state flips. The clicked argument is not read.
     */
    override fun invoke(clicked: FabItem) {
        item.onClick.invoke()
        fabState.value = fabState.value.toggle()
    }
}
