/*
 * Scrolls the grid back to its first item in a new coroutine on this scope.
 */
package app.bottomsheet2

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.scrollGridToTop(gridState: LazyGridState) {
    launch {
        gridState.scrollToItem(0)
    }
}
