package app.main.core.data

import android.content.Context
import app.navigation5.RouteRequestManager
import app.route.AppRouteService
import app.route2.TalririxRoute

/** The route services the Mapbox-era map screen reads the active route from. */
object FeatureFlags {
    /** The route session: the app's route service, whose activeRoute is the route being driven. */
    @JvmStatic
    fun routeSession(context: Context): AppRouteService = AppRouteService.getInstance(context)

    /** The store of the active route: the route request manager's stored route. */
    @JvmStatic
    fun routeStore(context: Context): RouteStore = RouteStore(RouteRequestManager.getInstance(context))

    class RouteStore internal constructor(private val manager: RouteRequestManager) {
        val route: TalririxRoute? get() = manager.getActiveRoute()

        fun setRoute(route: TalririxRoute) = manager.removeRoute(route)
    }
}
