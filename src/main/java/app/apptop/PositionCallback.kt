/*
 * Index 0 forwards data as an IntSize. Any other index forwards the window position of data taken
 * as LayoutCoordinates.
 */
package app.apptop

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntSize

class PositionCallback(val callback: (Any?) -> Unit, val index: Int) : (Any?) -> Unit {
    override fun invoke (data: Any?) {
        when (index) {
            0 -> callback(data as IntSize)
            else -> callback((data as LayoutCoordinates).positionInWindow())
        }
    }
}
