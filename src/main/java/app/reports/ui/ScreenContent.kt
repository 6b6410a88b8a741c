package app.reports.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * R8-merged layout callback of the reports list header, told apart by [kind]: 0 stores the height
 * of the header's bar in [target], where the country picker popup is placed below it.
 */
class ScreenContent(private val target: Any, private val kind: Int) : (LayoutCoordinates) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            0 -> (target as MutableState<Int>).value = coordinates.size.height
        }
    }
}
