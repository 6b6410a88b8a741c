/*
 * Places every child at the top-left origin, placing the first list only when placeLeadingFirst is
 * set and always before the second, so the second list draws on top.
 */
package app.compose.wrappers3

import androidx.compose.ui.layout.Placeable

class LayoutPlacer(
    val leadingPlaceables: ArrayList<Placeable>,
    val placeables: ArrayList<Placeable>,
    val placeLeadingFirst: Boolean,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            if (placeLeadingFirst) {
                leadingPlaceables.forEach { it.placeRelative(0, 0) }
            }
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
