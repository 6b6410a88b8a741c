package app

import android.content.Context
import app.route2.TalririxRoute
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import route.RouteCallback

/**
 * The result of a route calculation around [report]: the first route found goes to
 * [onRouteCalculated] (the drawer then shows the avoidance dialog); no route passes null.
 */
class AvoidanceRouteCallback(
    val context: Context,
    val report: BaseReport,
    private val onRouteCalculated: (TalririxRoute?) -> Unit,
) : RouteCallback {
    override fun onRouteCalculated(routeResponse: CalculateRouteResponse, routes: ArrayList<TalririxRoute>) {
        onRouteCalculated(if (routeResponse == CalculateRouteResponse.SUCCESS) routes.firstOrNull() else null)
    }

    /** The recalculated route: calculateAvoidanceRoute asks for a faster route, whose first route comes here (null on failure). */
    override fun onRouteError(route: TalririxRoute?) {
        onRouteCalculated(route)
    }
}
