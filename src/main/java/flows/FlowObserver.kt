package flows

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import lifecycleflow.LifecycleFlowCollector

/** Collects [flow] with [collector] while [lifecycle] is started (LifecycleFlowCollector's defaults). */
fun <T> FlowObserver(lifecycle: Lifecycle, flow: Flow<T>, collector: suspend (T) -> Unit): LifecycleFlowCollector<T> =
    LifecycleFlowCollector(lifecycle, flow, collector = collector)
