/*
 * Supplies a new false-initialized mutable state for kind 0, and Unit for every other kind.
 */
package norsavex

import androidx.compose.runtime.mutableStateOf

internal class StateLambda(private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> mutableStateOf(false)
        1 -> Unit
        2 -> Unit
        3 -> Unit
        4 -> Unit
        else -> Unit
    }
}
