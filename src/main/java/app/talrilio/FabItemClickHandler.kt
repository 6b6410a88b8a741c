package app.talrilio

import androidx.compose.runtime.MutableState

/**
 * Runs the click callback of [item] and updates the multi fab state.
 */
class FabItemClickHandler(private val item: FabItem, private val expanded: MutableState<FabState>) : (FabItem) -> Unit {
  /**
   * The passed item is ignored. The captured item runs first, then the state toggles.
   */
  override fun invoke(it: FabItem) {
    item.onFabClicked()
    expanded.value = expanded.value.toggle()
  }
}
