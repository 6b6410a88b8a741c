/*
 * Collects the upstream flow and re-emits each value to a Long collector, converting it through
 * Number in the nested emitter; a null value makes the cast throw.
 */
package galnerel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GalneRelTransform(
    private val upstream: Flow<Long?>,
) {
    class GalneRelEmitter<T>(
        private val collector: FlowCollector<Long>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val originalValue = (value as Number).toLong()
            collector.emit(value = originalValue)
        }
    }

    suspend operator fun invoke(collector: FlowCollector<Long>) {
        upstream.collect(
            collector = GalneRelEmitter(collector = collector)
        )
    }
}
