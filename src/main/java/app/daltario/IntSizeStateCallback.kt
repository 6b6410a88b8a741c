/*
 * Bridges a shared Compose state and two callback sites: kind 0 copies the state's String into a
 * semantics content description, and any other kind stores an incoming IntSize in that state.
 */
package app.daltario

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntSize

class IntSizeStateCallback(
    private val sizeState: MutableState<Any?>,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val result = p1 as SemanticsPropertyReceiver
                // The state must hold a String at this point, or the cast fails.
                result.contentDescription = sizeState.value as String
            }
            else -> {
                val coords = p1 as IntSize
                sizeState.value = coords
            }
        }
    }
}
