package app.hotspot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import flow.internal.t1_2

internal class TrafficJamBooleanFlow(
    private val source: t1_2<Long>,
) : Flow<Boolean> {
    /**
     * Each collect subscribes to the source anew.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(TrafficJamMapCollector(collector))
    }
}
