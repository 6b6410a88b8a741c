/*
 * Emits a single 0L into the given collector and suspends until it is accepted.
 */
package galnerel

import kotlinx.coroutines.flow.FlowCollector

class GalneRelStart {
    suspend operator fun invoke(collector: FlowCollector<Long>) {
        return collector.emit(value = 0L)
    }
}
