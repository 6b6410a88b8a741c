/*
 * Turns a Long state flow into a Boolean flow: each collected value becomes true when it is zero
 * or more, so -1 gives false and 0 gives true.
 */
package app.hotspot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class IncidentFlow(
    private val stateFlow: MutableStateFlow<Long>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        stateFlow.collect(IncidentFlowMapper(collector))
    }


    class IncidentFlowMapper (
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            collector.emit(value >= 0)
        }

    }
}
