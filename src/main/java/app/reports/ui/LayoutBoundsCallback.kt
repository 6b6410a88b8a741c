/*
 * Writes a layout result into a Compose state picked by kind: kind 0 writes an Int bottom edge,
 * other kinds write the IntSize as given.
 */
package app.reports.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize

class LayoutBoundsCallback(val state: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?) {
        // Example for kind 0: a top of 120.7 is truncated to 120, so with height 300 the state
        // becomes 420.
        when (kind) {
            // Bottom edge of the layout in root coordinates
            0 -> { val coords = p as LayoutCoordinates; val top = coords.positionInRoot().y.toInt(); (state as MutableState<Int>).value = coords.size.height + top }
            else -> (state as MutableState<IntSize>).value = p as IntSize
        }
    }
}
