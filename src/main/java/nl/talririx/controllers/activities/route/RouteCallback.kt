package nl.talririx.controllers.activities.route

import android.location.Location
import android.widget.Toast
import app.route2.TalririxRoute
import app.util.dpToPxInt
import nl.talririx.R
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import nl.talririx.fmcore.models.data.Target

/**
 * The walking route from the parked car ([from]) to the destination ([to]) of WalkingRouteActivity:
 * the first route found is drawn on the map and the camera takes it in, start and end included; no
 * route tells the user so.
 */
class RouteCallback(
    private val activity: WalkingRouteActivity,
    private val to: Location,
    private val from: Location,
) : route.RouteCallback {

    override fun onRouteCalculated(routeResponse: CalculateRouteResponse, routes: ArrayList<TalririxRoute>) {
        val route = routes.firstOrNull()
        if (routeResponse != CalculateRouteResponse.SUCCESS || route == null) {
            onRouteError(route)
            return
        }
        if (activity.isFinishing) return
        val mapController = activity.mapController ?: return
        mapController.showRoute(route)
        val targets = ArrayList<Target>()
        targets.add(Target(from.latitude, from.longitude))
        route.points.mapTo(targets) { Target(it.latitude, it.longitude) }
        targets.add(Target(to.latitude, to.longitude))
        val padding = dpToPxInt(64)
        mapController.zoomToTargets(targets, padding, padding, padding, padding)
    }

    override fun onRouteError(route: TalririxRoute?) {
        if (activity.isFinishing) return
        Toast.makeText(activity, R.string.route_error_desc, Toast.LENGTH_LONG).show()
    }
}
