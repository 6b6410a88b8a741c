/*
 * Runs the app's route lifecycle as a background service: it asks the ServiceLocator routing
 * object to calculate routes, starts and stops the active route on it, and posts each state change
 * as a RouteEvent on busUpdated. The active route lives only in that routing object, so
 * getCurrentRoute, route and activeRoute all read it from there. Across restarts, saveRoute writes
 * the destination and a padded ETA to AppPrefs.lastRouteInfo, and onStart's restoreRoute reads it
 * back, requests a fresh route from the last cached location and clears the entry. It also sets
 * shared state: TripState, ItemCardContent.ROUTE_ACTIVE and a Crashlytics key.
 */
package app.route

import android.content.Context
import android.os.Handler
import android.os.Looper
import trips.TripState
import app.core.AppPrefs
import app.core.NavigationStartLogger
import app.country.CountryDetectorService
import app.location.cache.LocationCache
import app.route2.TalririxRoute as NavigationRoute
import app.service2.BackgroundService
import cards.ItemCardContent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import location.LocationUtil
import logging2.AppLogger
import alerts2.ServiceLocator
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import nl.talririx.fmcore.models.enums.RerouteType
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.fmcore.models.enums.RouteStates
import nl.talririx.fmcore.models.eventbuses.busUpdated
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import report.data.ReportDataManager
import route.RouteCallback
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import routeservice.RouteServiceImpl

abstract class AppRouteService(val context: Context) : BackgroundService() {
    companion object {
        /** The app's route service, the one instance RouteServiceImpl holds. */
        @JvmStatic
        fun getInstance(context: Context): AppRouteService = RouteServiceImpl.getInstance(context)
    }

    /**
     * Both singletons are created as soon as the service is constructed, using the same context.
     */
    init {
        CountryDetectorService.getInstance(context)
        ReportDataManager.getInstance(context)
    }

    /**
     * Bound to the main looper; onStop removes every pending callback and message on it.
     */
    val handler = Handler(Looper.getMainLooper())
    val serviceName: String = "RouteService"

    /** Set once the route of the avoidance prompt was taken, by the driver or when its countdown ran out. */
    @JvmField
    var autoAccept = false

    final override fun getName(): String = serviceName

    final override fun onStart() {
        restoreRoute()
    }

    /**
     * The route is stopped without saving, so a stop here leaves nothing for restoreRoute to
     * resume unless saveRoute ran earlier.
     */
    final override fun onStop() {
        stopRoute(false)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Callback form: the result arrives later through listener, and no reroute type is applied.
     */
    fun requestRoute(request: CalculateRouteRequest?, listener: RouteCallback) {
        val routeService = ServiceLocator.getNorsavexSettings(context)
        routeService.calculateRoute(request, listener, RerouteType.NONE)
    }

    /** The route options for [request], as [calculateRoutes] finds them. */
    suspend fun requestRoute(request: CalculateRouteRequest?): Result<List<NavigationRoute>> = calculateRoutes(request)

    suspend fun calculateRoutes(request: CalculateRouteRequest?): Result<List<NavigationRoute>> {
        val routeService = ServiceLocator.getNorsavexSettings(context)
        return routeService.fetchRoutes(request)
    }

    /**
     * Saves the current route to prefs for safekeeping.
     */
    fun saveRoute() {
        val route = getCurrentRoute() ?: return

        // If the route has no end location, nothing is written and any earlier saved entry stays
        // as it was.
        val flitsRoute = route.route
        val location = flitsRoute.endLocation ?: return
        val currentTime = System.currentTimeMillis()
        // The ETA is padded by 20 percent of the route duration; for example, a 600 second route
        // saved at time T gives T + 720000 ms.
        val eta = currentTime + TimeUnit.SECONDS.toMillis((flitsRoute.durationInSeconds * 1.2).toLong())
        val prefs = JSONObject()

        // A failing put is swallowed, so the object written below may hold only the keys set
        // before the failure.
        try {
            prefs.put("destination", JSONArray().put(location.latitude).put(location.longitude))
            prefs.put("eta", eta)
            prefs.put("toName", flitsRoute.endAddress)
        } catch (e: Exception) {
            // Ignore
        }


        AppPrefs.lastRouteInfo.set(context, prefs.toString())
        AppLogger.getLogger()?.info("[AppRouteService] Saved route for safekeeping.")
        try {
            FirebaseCrashlytics.getInstance().log("[AppRouteService] Saved route for safekeeping.")
        } catch (e: IllegalStateException) {
            AppLogger.error("Exception logging to firebase crashlytics", e)
        }
    }


    /**
     * Will try to resume a previously started trip; the saved trip is cleared afterwards.
     */
    @Synchronized
    fun restoreRoute() {
        val pref = AppPrefs.lastRouteInfo.get(context)
        val lastKnownLocation = LocationCache.lastLocation

        // This returns when the stored string is null or empty, or when no location is cached yet;
        // in the second case the saved entry is kept for a later call.
        if (pref?.isEmpty() != false || lastKnownLocation == null) {
            return
        }

        try {
            val prefs = JSONObject(pref)
            val destinationArray = prefs.getJSONArray("destination")
            // An entry without a name still restores, with an empty route name.
            val toName = if (prefs.has("toName")) prefs.getString("toName") else ""
            val eta = prefs.getLong("eta")
            val destinationLocation = LocationUtil.createLocation(destinationArray.getDouble(0), destinationArray.getDouble(1))
            val now = Calendar.getInstance()
            val etaTime = Calendar.getInstance()
            etaTime.timeInMillis = eta

            // A route is resumed only while the saved ETA has not passed and the driver is more
            // than 100 metres (Location.distanceTo) from the destination. For example, with the
            // ETA ten minutes ahead and the driver 5 km away, a new route is requested.
            if (now < etaTime && lastKnownLocation.distanceTo(destinationLocation) > 100) {
                val request = CalculateRouteRequest(
                    lastKnownLocation.latitude,
                    lastKnownLocation.longitude,
                    destinationLocation.latitude,
                    destinationLocation.longitude,
                    RouteRequestSource.RESTART_AFTER_EXIT,
                    "",
                    toName,
                    bearing = if (lastKnownLocation.hasBearing()) lastKnownLocation.bearing else null
                )

                AppLogger.getLogger()?.info("[AppRouteService] Found a previously started route that is still within ETA reach.")
                try {
                    FirebaseCrashlytics.getInstance().log("[AppRouteService] Found a previously started route that is still within ETA reach.")
                } catch (e: IllegalStateException) {
                    AppLogger.error("Exception logging to firebase crashlytics", e)
                }

                // The request is asynchronous, so the stored entry is cleared below before this
                // callback runs; a failed calculation starts nothing and is not retried.
                requestRoute(request, object : RouteCallback {
                    override fun onRouteCalculated(response: CalculateRouteResponse, routes: ArrayList<NavigationRoute>?) {
                        if (response == CalculateRouteResponse.SUCCESS && !routes.isNullOrEmpty()) {
                            startRoute(routes[0])
                        }
                    }

                    override fun onRouteError(route: NavigationRoute) {
                    }
                })
            } else {
                AppLogger.getLogger()?.info("[AppRouteService] Found a previously started route, but it's no longer within reach.")
                try {
                    FirebaseCrashlytics.getInstance().log("[AppRouteService] Found a previously started route, but it's no longer within reach.")
                } catch (e: IllegalStateException) {
                    AppLogger.error("Exception logging to firebase crashlytics", e)
                }
            }
        } catch (e: JSONException) {
            // Ignore
        }

        // Clear route info
        AppPrefs.lastRouteInfo.set(context, "")
    }

    /**
     * Stops the active route, optionally saving it first.
     */
    open fun stopRoute(saveFirst: Boolean) {
        // Saving must come before the routing object is stopped, because saveRoute reads the route
        // through getCurrentRoute.
        if (saveFirst) {
            saveRoute()
        }
        // State 1 is posted before stop(), so its RouteEvent carries whatever route
        // getCurrentRoute still returns at that moment.
        notifyRouteState(1)
        ServiceLocator.getNorsavexSettings(context).stop()
        TripState.origin = null
        TripState.destination = null
    }

    /**
     * Starts a route and notifies listeners of its state.
     */
    open fun startRoute(talririxRoute: NavigationRoute) {
        // Each notifyRouteState posts getCurrentRoute(), so state 0 goes out with the previously
        // active route and state 3, after setRouteActive, goes out with the new one.
        notifyRouteState(0)
        ServiceLocator.getNorsavexSettings(context).setRouteActive(talririxRoute, false)
        notifyRouteState(3)
        // The start logger runs on a new IO scope that nothing here cancels, so it is not tied to
        // the service's lifetime.
        CoroutineScope(Dispatchers.IO).launch(block = NavigationStartLogger(talririxRoute, null) as suspend CoroutineScope.() -> Unit)
        val message = "[RouteService] Route started with ID: ${talririxRoute.route.id}"
        AppLogger.getLogger()?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.error("Exception logging to firebase crashlytics", e)
        }
    }

    fun routeToDestinations(destinations: List<Destination>, requestSource: RouteRequestSource) {
        // Only the first destination is used
        if (destinations.isEmpty()) {
            return
        }

        val destination = destinations[0]
        val currentLocation = LocationUtil.getLastKnownLocation(context)
        val destinationLatLng = destination.location
        // If the destination or the current location is unknown, no request is made and no state
        // is posted.
        if (destinationLatLng != null && currentLocation != null) {
            val request = CalculateRouteRequest(currentLocation.latitude, currentLocation.longitude, destinationLatLng.latitude, destinationLatLng.longitude,
               requestSource, "", destination.locationName,
                bearing = if (currentLocation.hasBearing()) currentLocation.bearing else null)
            request.destinationItemId = destination.destinationID.toInt()
            request.routeName = destination.locationName
            requestRoute(request, object : RouteCallback {
                override fun onRouteCalculated(response: CalculateRouteResponse, routes: ArrayList<NavigationRoute>?) {
                    if (response == CalculateRouteResponse.SUCCESS && !routes.isNullOrEmpty()) {
                        startRoute(routes[0])
                    } else {
                        // Failures and empty results post state 8, which clears
                        // ItemCardContent.ROUTE_ACTIVE in notifyRouteState.
                        notifyRouteState(8)
                    }
                }

                override fun onRouteError(route: NavigationRoute) {

                }
            })
        }
    }

    /** Sends the active route's state again, so that screens showing it (the car map) redraw; without a route nothing is sent. */
    fun refresh() {
        if (getCurrentRoute() != null) notifyRouteState(RouteStates.UPDATED)
    }

    /** The route being driven ([getCurrentRoute]), as the Mapbox-era map screen reads it. */
    val route: NavigationRoute? get() = getCurrentRoute()

    val activeRoute: NavigationRoute? get() = getCurrentRoute()

    /**
     * This reads the routing object each time; the service keeps no route field of its own.
     */
    fun getCurrentRoute(): NavigationRoute? {
        return ServiceLocator.getNorsavexSettings(context).activeRoute
    }

    /**
     * Sends an update to all listeners with the new route state.
     */
    fun notifyRouteState(i: Int) {
        // Track whether a route is currently active
        when (i) {
            // Only states 3 and 8 change ItemCardContent.ROUTE_ACTIVE and the Crashlytics key.
            // Every other state, including the 1 posted by stopRoute, is only logged and posted.
            3 -> {
                ItemCardContent.ROUTE_ACTIVE = true
                FirebaseCrashlytics.getInstance().setCustomKey("route_active", true)
            }
            8 -> {
                ItemCardContent.ROUTE_ACTIVE = false
                FirebaseCrashlytics.getInstance().setCustomKey("route_active", false)
            }
        }

        AppLogger.debug("RouteDebug", "Send route notification to route listeners with state " + RouteStates.name(i))
        // The event pairs the state with the route active at the time of posting, which may be
        // null.
        busUpdated.post(RouteEvent(getCurrentRoute(), i))
    }
}
