package lifecycleflow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects a flow only while a lifecycle is active: collection starts at [minActiveState]
 * (ON_START unless given), is cancelled at [dormantState] (ON_STOP) and starts again at the next
 * [minActiveState]. It registers itself on the lifecycle when made and leaves it when destroyed.
 */
class LifecycleFlowCollector<T> @JvmOverloads constructor(
    private val lifecycle: Lifecycle,
    private val flow: Flow<T>,
    private val minActiveState: Lifecycle.Event = Lifecycle.Event.ON_START,
    private val dormantState: Lifecycle.Event = Lifecycle.Event.ON_STOP,
    private val collector: suspend (T) -> Unit,
) : LifecycleEventObserver {
    private var job: Job? = null

    init {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            minActiveState -> {
                job?.cancel()
                job = lifecycle.coroutineScope.launch { flow.collect { collector(it) } }
            }
            dormantState -> {
                job?.cancel()
                job = null
            }
            else -> {}
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            job?.cancel()
            job = null
            lifecycle.removeObserver(this)
        }
    }
}
