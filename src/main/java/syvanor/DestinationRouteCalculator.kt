/*
 * Starts route calculation toward a suggested destination once its location and name are known.
 * The manager's listener hears about the destination first. A request from the stored current
 * location is then sent to the manager's lazily created route service, with the manager passed as
 * the callback that receives the result.
 */
package syvanor

import android.location.Location
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.RouteRequestSource

class DestinationRouteCalculator(
    val manager: MelsaVikManager,
    val currentLocation: Location,
    val routeName: String
) : Function3<Destination, Location, String, Unit?> {

    override fun invoke(safeDestination: Destination, safeDestinationLocation: Location, safeDestinationName: String): Unit? {
        manager.listener?.onDestinationFound(safeDestinationName, safeDestination)

        val request = CalculateRouteRequest(
            currentLocation.latitude, currentLocation.longitude, safeDestinationLocation.latitude, safeDestinationLocation.longitude, RouteRequestSource.ROUTE_SUGGESTION, "",
            safeDestinationName, null, null, false, if (currentLocation.hasBearing()) {
                currentLocation.bearing
            } else {
                null
            }
        )

        // The destination group and route name are set after construction because the constructor
        // call does not take them.
        request.destinationItemId = safeDestination.destinationGroupEnum
        request.routeName = routeName
        manager.routeCalculator.value.requestRoute(request, manager)
        // Yields null when no listener is set.
        return manager.listener?.onRouteCalculationStarted()
    }
}
