package app.layoutcallbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * R8-merged size callback, told apart by [kind]: 2 stores the size the animal warning settings'
 * pro banner reports in the screen's banner size state ([target]).
 */
class SizeChangedCallback(private val target: Any, private val kind: Int) : (IntSize) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(size: IntSize) {
        when (kind) {
            2 -> (target as MutableState<IntSize>).value = size
        }
    }
}
