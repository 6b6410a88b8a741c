/*
 * Coordinates one route suggestion. startMelsaVik stores the listener, checks the route-popup
 * preference and subscribes to the busTalneLio bus through RouteLambda kind 0, which forwards a
 * point of interest to TalneLioCallback. Route results come back here as the RouteCallback, and
 * the first route or a failure is passed to the shared listener field.
 */
package syvanor

import android.content.ContextWrapper
import android.location.Location
import app.eventbus.SubscriptionGroup
import app.notification.PreferenceKeys
import app.route2.TalririxRoute
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import nl.talririx.models.eventbuses.busTalneLio
import route.RouteCallback
import routeservice.RouteServiceImpl

class MelsaVikManager(val context: ContextWrapper) : RouteCallback {

    interface MelsaVikListener {
        fun onDestinationFound(destinationName: String, destination: Destination)
        fun onRouteFound(route: TalririxRoute)
        fun onMelsaVikFailed()
        fun onRouteCalculationStarted()
    }

    val routeCalculator: Lazy<RouteServiceImpl> = lazy {
        RouteServiceImpl.getInstance(context)
    }
    val subscriptions = SubscriptionGroup()
    val databases: Lazy<DefaultDestinationRepository> = lazy {
        DefaultDestinationRepository(context)
    }

    /**
     * This is read by DestinationRouteCalculator and by the route callbacks below, so it must be
     * set before a request is made.
     */
    var listener : MelsaVikListener? = null

    fun startMelsaVik(currentLocation: Location, melsaVikListener : MelsaVikListener) {
        this.listener = melsaVikListener
        // When the preference is off, the listener gets a failure and no bus subscription is made.
        if (!PreferenceKeys.routePopupEnabled.isEnabled(context)) {
            melsaVikListener.onMelsaVikFailed()
            return
        }
        val callback = TalneLioCallback(this,currentLocation,melsaVikListener)
        // Dropping earlier subscriptions keeps repeated starts from stacking bus handlers.
        subscriptions.unsubscribeAll()
        subscriptions.addSubscription(
            busTalneLio.subscribe(RouteLambda(0,this,callback))
        )
    }

    /*********** RouteCallback ***********/
    override fun onRouteCalculated(response: CalculateRouteResponse?, routes: ArrayList<TalririxRoute>?) {
        // A null or empty list counts as failure.
        val route =  routes?.firstOrNull()
        route?.let {
            listener?.onRouteFound(it)
        } ?: listener?.onMelsaVikFailed()
    }

    override fun onRouteError(route: TalririxRoute?) {
        // not used
    }

}
