/*
 * Keeps one process-wide calculator bound to the application context and passes each request to
 * the app route service. Both the success and the error callback end in a single
 * onRoutesCalculated call that also hands back the original request.
 */
package routecalculator

import android.content.Context
import app.route.AppRouteService
import app.route2.TalririxRoute
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import route.RouteCallback
import routing.RouteCalculators
import java.util.ArrayList

/** Calculates route options through the app's route service and hands them to a callback. */
class DefaultRouteCalculator private constructor(private val context: Context) {

    fun calculateRoutes(request: CalculateRouteRequest, callback: RouteCalculators.OnRoutesCalculatedCallback) {
        AppRouteService.getInstance(context).requestRoute(request, object : RouteCallback {
            override fun onRouteCalculated(routeResponse: CalculateRouteResponse?, routes: ArrayList<TalririxRoute>?) {
                callback.onRoutesCalculated(routeResponse, routes, request)
            }

            override fun onRouteError(route: TalririxRoute?) {
                // An error reaches the callback as ERROR_OTHER with no routes, and the failed
                // route argument is dropped.
                callback.onRoutesCalculated(CalculateRouteResponse.ERROR_OTHER, null, request)
            }
        })
    }

    companion object {
        @Volatile
        private var instance: DefaultRouteCalculator? = null

        @JvmStatic
        fun getInstance(context: Context): DefaultRouteCalculator =
            instance ?: synchronized(this) {
                // The volatile field and the second null check inside the lock keep two threads
                // from each creating an instance.
                instance ?: DefaultRouteCalculator(context.applicationContext).also { instance = it }
            }
    }
}
