package nl.talririx.fmcore.models.data.requests

import nl.talririx.fmcore.models.data.routes.RouteTransportMode
import nl.talririx.fmcore.models.data.routes.RouteWayPoint
import nl.talririx.fmcore.models.enums.RouteRequestSource

/**
 * A request for routes from one coordinate to another: who asks ([routeRequestSource]), the
 * names of both ends, optional waypoints, routing profile, transport modes and start bearing.
 * The destination id and route name are handed on to the calculated route.
 */
class CalculateRouteRequest(
    val latitudeFrom: Double,
    val longitudeFrom: Double,
    val latitudeTo: Double,
    val longitudeTo: Double,
    val routeRequestSource: RouteRequestSource,
    val locationFromName: String? = null,
    val locationToName: String? = null,
    val wayPoints: List<RouteWayPoint>? = null,
    val profile: String? = null,
    val onlyMultiModalRoutes: Boolean? = false,
    val bearing: Float? = null,
) {
    var fixedDepartureArrivalTime: String? = null
    var allowedModes: List<RouteTransportMode>? = null
    var destinationItemId: Int = -1
    var routeName: String = ""
    var alternativeRoute: Boolean = false

    /** [alternativeRoute] under the name the route select screen sets it by. */
    var isAlternativeRoute: Boolean
        get() = alternativeRoute
        @JvmName("assignIsAlternativeRoute")
        set(value) {
            alternativeRoute = value
        }
}
