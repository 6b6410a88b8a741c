/*
 * Route callback for a chosen destination. It clears the screen's calculating flag, then starts
 * the first returned route, logs an analytics event and pops back to the root screen. With no
 * route it shows an error toast instead.
 */
package app.car.screens

import text.Analytics
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.ScreenManager
import app.route2.TalririxRoute
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import route.RouteCallback
import routeservice.RouteServiceImpl
import java.util.ArrayList
import java.util.Locale

class RouteResultCallback(val screen: CarSearchScreen, val destination: Destination) : RouteCallback {

    override fun onRouteCalculated(response: CalculateRouteResponse?, routes: ArrayList<TalririxRoute>?) {

        // The flag is cleared before any check, so it resets whether or not a route came back.
        screen.routeCalculating = false

        // Only the first route is used, and a null or empty list falls through to the error toast.
        val firstRoute = routes?.firstOrNull()

        if (firstRoute != null) {

            val routeSvc = RouteServiceImpl.getInstance(screen.carContext)

            routeSvc.startRoute(firstRoute)

            val analyticsParameters = arrayOf(
                StringParam("type", "navigation"),
                StringParam("source", "overview"),
                StringParam("platform", "android auto"),
                StringParam("destinationType", destination.destinationGroupName().lowercase(Locale.ROOT))
            )
            Analytics.trackEvent(screen.carContext, "Route_VolgRoute", *analyticsParameters)

            // Pop current screens
            val mgr = screen.carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager
            mgr.popTo("ROOT")
        }
        else {
            // A null response falls back to the generic route_error_desc text.
            CarToast.makeText(screen.carContext, if (response != null) response.getRouteErrorStringRes() else R.string.route_error_desc, CarToast.LENGTH_LONG).show()
        }


    }

    override fun onRouteError(params: TalririxRoute?) {

    }
}
