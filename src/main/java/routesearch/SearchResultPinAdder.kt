package routesearch

import nl.talririx.controllers.fragments.route.RouteSearchFragment
import nl.talririx.fmcore.models.data.Target
import nl.talririx.models.listitems.destination.DestinationSearchItem

/**
 * Given a search result's coordinates: keeps the result under the next index and puts its pin on
 * the results overlay.
 */
class SearchResultPinAdder(
    private val fragment: RouteSearchFragment,
    private val item: DestinationSearchItem
) : (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        val index = fragment.destinationsByIndex.size
        fragment.destinationsByIndex[index] = item.destination
        fragment.markersOverlay.targets.add(Target(latitude, longitude))
        fragment.markersOverlay.targetIds.add(index)
        fragment.markersOverlay.redraw()
    }
}
