package bottomsheet

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Where a sheet of the custom bottom-sheet scaffold may rest: an anchors builder runs in this scope
 * and gives each sheet value the sheet's visible height in px. [maxOffset] is the scaffold's height.
 */
class BottomSheetScope(val maxOffset: Float, private val density: Density) {
    internal val anchors = LinkedHashMap<Any?, Float>()

    fun setAnchor(value: Any?, offset: Float) {
        anchors[value] = offset
    }

    /** [setAnchor] under the name most anchors builders call it by. */
    fun anchor(value: Any?, offset: Float) = setAnchor(value, offset)

    /** The fully expanded sheet's height: the whole scaffold. */
    val expandedOffset: Float get() = maxOffset

    /** [percent] per cent of the scaffold's height. */
    fun percentOf(percent: Int): Float = maxOffset * percent / 100f

    fun toPx(dp: Dp): Float = with(density) { dp.toPx() }

    fun dpToPx(dp: Dp): Float = toPx(dp)
}
