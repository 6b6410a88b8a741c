package collectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Hands each value of [flow] to [action] while [lifecycle] is at least started, from creation until
 * the lifecycle ends: the view-based settings pages keep their switches in step with a stored
 * preference so (given a view's lifecycle, it stops with the view).
 */
class LifecycleCollector<T>(lifecycle: Lifecycle, flow: Flow<T>, action: suspend (T) -> Unit) {
    init {
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }
}
