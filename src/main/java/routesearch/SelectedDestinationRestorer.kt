package routesearch

import nl.talririx.controllers.fragments.route.RouteSearchFragment
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * Selects again, among the new results, the destination that was chosen before (matched by id);
 * nothing happens when it is no longer among them.
 */
class SelectedDestinationRestorer(
    private val fragment: RouteSearchFragment,
    private val destination: Destination
) : () -> Unit {
    override fun invoke() {
        val index = fragment.destinationsByIndex.entries
            .firstOrNull { it.value.destinationID == destination.destinationID }?.key ?: return
        fragment.onDestinationResolved(index)
    }
}
