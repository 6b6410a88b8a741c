/*
 * Launches a coroutine on the given scope that jumps the grid to its first item, without
 * animation.
 */
package app.bottomsheet2

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun AppIconSheetScrollEffect(
    scope: CoroutineScope,
    state: LazyGridState
) {
    scope.launch {
        state.scrollToItem(0)
    }
}
