/*
 * Records a layout's window position and size into two states each time layout coordinates arrive;
 * while skipUpdates is true, both states keep their previous values.
 */
package app.daltario

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntSize

class WindowPositionCallback(
    private val skipUpdates: Boolean,
    private val offsetState: MutableState<Offset?>,
    private val sizeState: MutableState<IntSize?>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        if (!skipUpdates) {
            offsetState.value = p1.positionInWindow()
            sizeState.value = p1.size
        }
    }
}
