package app.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * R8-merged one-argument callback, told apart by [kind]: 6 stores the size the open-bridge
 * settings' pro banner reports in the screen's size state ([target]).
 */
class StateUpdater(private val target: Any, private val kind: Int) : (IntSize) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(size: IntSize) {
        when (kind) {
            6 -> (target as MutableState<IntSize>).value = size
        }
    }
}
