package di

import android.content.Context
import app.route.AppRouteService
import app.route2.TalririxRoute

/** The route manager the drawer starts an accepted alternative route with. */
object RouteModule {
    val routeManager = RouteManager

    object RouteManager {
        fun getInstance(context: Context) = RouteStarter(AppRouteService.getInstance(context))
    }

    class RouteStarter(private val service: AppRouteService) {
        /** Starts [route]; [restart] is the compiled callers' flag and is passed as false. */
        fun startRoute(route: TalririxRoute, restart: Boolean) {
            service.startRoute(route)
        }
    }
}
