package routeavoidance

import android.location.Location
import app.AvoidanceRouteCallback
import com.google.android.gms.maps.model.LatLng
import nl.talririx.fmcore.data.model.reports.ReportAvoidanceInfo
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.RerouteType
import nl.talririx.fmcore.models.enums.RouteRequestSource
import session.CarSessionStore

/**
 * Asks the route service for an alternative route from [from] to the active route's end [to],
 * for the report whose avoidance is described by [info]. Without either end nothing is
 * calculated and [callback] gets no route.
 */
fun calculateAvoidanceRoute(from: Location?, to: LatLng?, info: ReportAvoidanceInfo?, callback: AvoidanceRouteCallback) {
    if (from == null || to == null) {
        callback.onRouteError(null)
        return
    }
    val request = CalculateRouteRequest(
        from.latitude,
        from.longitude,
        to.latitude,
        to.longitude,
        RouteRequestSource.ALTERNATIVE_ROUTE_CALCULATION,
        bearing = if (from.hasBearing()) from.bearing else null,
    )
    request.alternativeRoute = true
    CarSessionStore.getInstance(callback.context).calculateRoute(request, callback, RerouteType.FASTER_ROUTE)
}
