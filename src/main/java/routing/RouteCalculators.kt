package routing

import app.route2.TalririxRoute
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.CalculateRouteResponse

/** The route calculators' callback types. */
object RouteCalculators {

    /** Told the outcome of a route request: the route options, or a single new route on a reroute. */
    interface OnRoutesCalculatedCallback {
        fun onRoutesCalculated(rCR: CalculateRouteResponse?, routes: List<TalririxRoute>?, request: CalculateRouteRequest?)

        fun onRerouteCalculated(rCR: CalculateRouteResponse?, route: TalririxRoute?, request: CalculateRouteRequest?)
    }
}
