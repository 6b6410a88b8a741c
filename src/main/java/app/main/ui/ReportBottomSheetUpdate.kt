package app.main.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

/**
 * R8-merged layout callback, told apart by [kind]: 2 stores the measured size of the pro pricing
 * container in its size state ([target]) once it is laid out.
 */
class ReportBottomSheetUpdate(private val target: Any, private val kind: Int) : (LayoutCoordinates) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            2 -> (target as MutableState<Size>).value = coordinates.size.toSize()
        }
    }
}
