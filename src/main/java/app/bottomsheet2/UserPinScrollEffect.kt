package app.bottomsheet2

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls the user-pin grid back to the first item.
 */
fun UserPinScrollEffect(scope: CoroutineScope, gridState: LazyGridState) {
    // scrollToItem suspends, so it needs the scope. It jumps to the item without animating.
    scope.launch {
        gridState.scrollToItem(0)
    }
}
