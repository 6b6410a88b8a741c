package routesearch

import nl.talririx.controllers.fragments.route.RouteSearchFragment
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * Given the located coordinates of the result at [index]: makes it the selected result (the one
 * before becomes the previous) and redraws the result pins.
 */
class SelectedPinUpdater(
    private val fragment: RouteSearchFragment,
    private val index: Int,
    private val destination: Destination
) : (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        fragment.previousIndex = fragment.selectedIndex
        fragment.selectedIndex = index
        fragment.markersOverlay.redraw()
    }
}
