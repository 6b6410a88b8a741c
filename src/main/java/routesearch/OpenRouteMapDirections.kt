package routesearch

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination
import routeselect.RouteSelectFragmentArgs

/**
 * From the route search screen to the route selection map (RouteSelectFragment) for a destination;
 * its arguments are those RouteSelectFragmentArgs reads.
 */
class OpenRouteMapDirections(
    val destination: Destination,
    val startRouteDisabled: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_searchFragment_to_routeSelectFragment

    override val arguments: Bundle
        get() = RouteSelectFragmentArgs(destination, startRouteDisabled).toBundle()
}
