/*
 * Base for holders of one observable value: subclasses supply the initial value, writers call
 * send, and readers collect value, state, or a StateFlow built by stateFlow.
 */
package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

abstract class StateObservable<T> {
    /**
     * Lazy because initialValue is abstract, and a subclass property is not yet set while this
     * base constructor runs.
     */
    private val _value by lazy { MutableStateFlow(initialValue) }
    val value: Flow<T> get() = _value

    // Re-emits every value of [value] until the collector goes away
    val state: Flow<T> = callbackFlow {
        value.collect { value ->
            send(value)
        }
        awaitClose { close() }
    }

    abstract val initialValue: T
    abstract fun reset(): Any?

    open suspend fun send(state: T) {
        _value.value = state
    }

    open fun stateFlow(scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> = state.stateIn(scope, started, initialValue)
}
