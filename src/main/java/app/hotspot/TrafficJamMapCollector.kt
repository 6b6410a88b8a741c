/*
 * Maps each numeric value to true when it is zero or more, and emits that flag downstream.
 */
package app.hotspot

import kotlinx.coroutines.flow.FlowCollector

internal class TrafficJamMapCollector<T : Any?> internal constructor(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(((value as Number).toLong() >= 0))
    }
}
