package car.maprenderer

import app.map.controller.MapController
import routeservice.RouteServiceImpl

/** The car map's link to the route being driven. */
object CarMapRoutes {

    /**
     * A car map that becomes ready while a route is driven (the car connected, or the map was made
     * again) takes that route as its last route, which it draws once its style is loaded.
     */
    @JvmStatic
    fun register(controller: MapController) {
        controller.lastRoute = RouteServiceImpl.getInstance(controller.context).getCurrentRoute()?.route?.nativeRoute ?: return
    }
}
