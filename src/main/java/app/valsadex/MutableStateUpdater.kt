/*
 * Adapts a one-argument callback into a write on a Compose MutableState, with the value type
 * chosen by the mode fixed at construction.
 */
package app.valsadex

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.rating.ScreenState

/**
 * Writes the received value into [state]: an [IntSize] in mode 0, a [ScreenState] otherwise.
 */
class MutableStateUpdater(private val state: MutableState<*>, private val mode: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(received: Any?) {
        // Any mode except 0 takes the ScreenState branch, and a received value of the other type
        // makes its cast throw.
        when (mode) {
            0 -> {
                val value = received as IntSize
                val concreteState = state as MutableState<IntSize>
                concreteState.value = value
            }

            else -> {
                val newState = received as ScreenState
                val concreteState = state as MutableState<ScreenState>
                concreteState.value = newState
            }
        }
    }
}
