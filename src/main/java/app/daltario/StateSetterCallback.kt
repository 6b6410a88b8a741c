/*
 * Writes a value into one shared Compose state from a callback, with kind choosing the source: 0
 * stores the layout's position in the window, 1 an IntSize, and any other kind stores the raw
 * argument unchanged.
 */
package app.daltario

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntSize

class StateSetterCallback(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val coords = p1 as LayoutCoordinates
                state.value = coords.positionInWindow()
            }
            1 -> {
                val coords = p1 as IntSize
                state.value = coords
            }
            else -> {
                val referrer = p1
                state.value = referrer
            }
        }
    }
}
