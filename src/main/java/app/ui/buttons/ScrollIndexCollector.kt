/*
 * Snaps the picker list to a whole item each time scrolling stops and writes the entry now shown
 * into the picker's text state.
 */
package app.ui.buttons

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

class ScrollIndexCollector(
    private val listState: LazyListState,
    private val indexState: MutableIntState,
    private val startOffset: Int,
    private val selectedItem: PickerState,
    private val items: ArrayList<String>,
) : FlowCollector<Boolean> {
    // Once scrolling stops, snaps to the nearest item and stores the entry it shows
    suspend fun scrollToCenteredItem(isScrolling: Boolean) {
        if (!isScrolling) {
            val currentFirstVisibleItem = listState.firstVisibleItemIndex
            val firstItemOffset = listState.firstVisibleItemScrollOffset
            // indexState holds the item height in pixels as measured by PickerItemContent; with
            // height 40, an offset of 15 keeps the first visible item and an offset of 25 moves to
            // the next.
            val selected = if (firstItemOffset < indexState.intValue / 2) {
                currentFirstVisibleItem
            } else {
                currentFirstVisibleItem + 1
            }

            listState.animateScrollToItem(selected)
            // startOffset maps list positions onto entries: with 5 entries, startOffset 3 and
            // position 12, items[0] is stored.
            selectedItem.text.value = items[(selected + startOffset) % items.size]
        }
    }

    override suspend fun emit(value: Boolean) {
        scrollToCenteredItem(value)
    }
}
