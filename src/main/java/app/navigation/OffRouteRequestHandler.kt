/*
 * Builds a route request from the current location to a destination after the user leaves the
 * route, and hands it to NavigationManager2 marked as an off-route reroute.
 */
package app.navigation

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.data.routes.MapLibreNavigationRoute
import nl.talririx.fmcore.models.enums.RerouteType
import nl.talririx.fmcore.models.enums.RouteRequestSource

/**
 * Requests a new route from the user's location to the destination after going off route.
 *
 * @param navigationManager The [NavigationManager2] that calculates the new route.
 */
class OffRouteRequestHandler(
    private val navigationManager: NavigationManager2,
    private val route: MapLibreNavigationRoute
) : (Location, LatLng, NavigationManager2) -> Unit {

    /**
     * The listener argument is passed on to calculateRoute as is, while the NavigationManager2
     * given to the constructor does the calculation.
     */
    override fun invoke(start: Location, end: LatLng, listener: NavigationManager2) {
        // The waypoints are copied from the route given to the constructor, so the new route keeps
        // its stops, and the bearing is sent only when the location has one, otherwise null.
        val request = CalculateRouteRequest(
            latitudeFrom = start.latitude,
            longitudeFrom = start.longitude,
            latitudeTo = end.latitude,
            longitudeTo = end.longitude,
            routeRequestSource = RouteRequestSource.OFF_ROUTE,
            wayPoints = route.wayPoints,
            onlyMultiModalRoutes = false,
            bearing = if (start.hasBearing()) start.bearing else null
        )
        navigationManager.calculateRoute(request, listener, RerouteType.OFF_ROUTE)
    }
}
