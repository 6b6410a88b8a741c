package routesearch

import nl.talririx.controllers.fragments.route.RouteSearchFragment
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.models.listitems.destination.DestinationSearchItem

/**
 * Gets the stored record of a clicked search result (null when it was never stored) and opens the
 * route map for the stored record, else for the result itself.
 */
class SearchDestinationLoadedHandler(
    private val searchDestination: Destination,
    private val fragment: RouteSearchFragment,
    private val item: DestinationSearchItem
) : (Destination?) -> Unit {
    override fun invoke(loaded: Destination?) {
        if (!fragment.isAdded) return
        fragment.openRouteMapActivity(loaded ?: searchDestination, false)
    }
}
