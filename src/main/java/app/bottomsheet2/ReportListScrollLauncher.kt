/*
 * Jumps a lazy list back to its first item without animation, from a coroutine launched on the
 * given scope.
 */
package app.bottomsheet2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun launchReportListScroll(
    scope: CoroutineScope,
    listState: LazyListState,
) {
    scope.launch {
        listState.scrollToItem(0)
    }
}
