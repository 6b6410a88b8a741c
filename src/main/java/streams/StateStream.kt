package streams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** A screen state as a flow: collectors get the current value, then every change. */
class StateStream<T>(initial: T, private val state: MutableStateFlow<T> = MutableStateFlow(initial)) : Flow<T> by state {
    var value: T
        get() = state.value
        set(value) {
            state.value = value
        }
}
