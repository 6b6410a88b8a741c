/*
 * Jumps the list straight to item 0, without animation, whenever the visibility flag reads false.
 */
package app.reports.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun ScrollToTopEffect(
    listState: LazyListState,
    isVisible: MutableState<Boolean>
) {
    if (!isVisible.value) {
        listState.scrollToItem(0)
    }
}
