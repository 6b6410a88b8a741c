/*
 * Exposes a Long state flow as a Boolean flow, turning each value into a flag through
 * TrafficJamMapCollector.
 */
package app.hotspot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class TrafficJamBooleanFlow(
    private val source: MutableStateFlow<Long>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(TrafficJamMapCollector(collector))
    }
}
