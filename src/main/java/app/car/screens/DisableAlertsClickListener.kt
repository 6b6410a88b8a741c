/*
 * On click, stops the route through the shared route service instance, passing false, then closes
 * the menu screen that owns this listener.
 */
package app.car.screens

import androidx.car.app.model.OnClickListener
import app.route.AppRouteService
import routeservice.RouteServiceImpl

class DisableAlertsClickListener(val screen: CarMenuScreen) : OnClickListener {
    override fun onClick() {
        val routeService = RouteServiceImpl.getInstance(screen.carContext) as AppRouteService

        routeService.stopRoute(false)

        screen.finish()
    }
}
