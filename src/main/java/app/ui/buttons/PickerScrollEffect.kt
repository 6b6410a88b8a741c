/*
 * Watches whether the picker list is scrolling and hands each change to ScrollIndexCollector,
 * which snaps the list and records the selected entry. collect suspends the caller until the flow
 * ends or the coroutine is cancelled.
 */
package app.ui.buttons

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import flows.FlowUtils

suspend fun PickerScrollEffect(
    listState: LazyListState,
    indexState: MutableIntState,
    startOffset: Int,
    selectedItem: PickerState,
    items: ArrayList<String>
) {
    // snapshotFlow re-reads isScrollInProgress after each snapshot change and emits only when the
    // value differs from the last one.
    val flow = snapshotFlow { listState.isScrollInProgress }.let { flow ->
        FlowUtils.toFlow(flow)
    }
    flow.collect(
        ScrollIndexCollector(
            listState = listState,
            indexState = indexState,
            startOffset = startOffset,
            selectedItem = selectedItem,
            items = items
        )
    )
}
