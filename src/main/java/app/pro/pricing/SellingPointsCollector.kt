/*
 * Turns a Boolean state into a flow that emits the current value and then each distinct change,
 * passing each to onToggle. Collection never finishes by itself, so it lasts until the calling
 * coroutine is cancelled.
 */
package app.pro.pricing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SellingPointsCollector(
    private val state: MutableState<Boolean>,
    private val onToggle: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        snapshotFlow { state.value }
            .collectLatest { target ->
                // The callback receives the inverse of the observed state
                val darkMode = !target
                onToggle(darkMode)
            }
    }
}
