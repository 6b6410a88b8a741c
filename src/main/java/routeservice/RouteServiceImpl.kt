/*
 * Ties the app's route start and stop to a RouteGuidance session. startRoute picks the guidance
 * server and API key from the stored base URL and turns the app route into a one-part car Route.
 * It then initializes guidance with a listener that writes ETA changes, or a cleared ETA, onto the
 * active route and sends them on busUpdated. On a reroute trigger, the listener recalculates
 * routes from the last known location on a background coroutine and passes the fastest one to
 * alterRoute. stopRoute ends the guidance session after the base class stops the route, and the
 * class itself is reached through the companion's SingletonHolder.
 */
package routeservice

import android.content.Context
import android.location.Location
import app.singleton.SingletonHolder
import app.devenv.AppUrlProvider
import app.core.DateFormats
import app.core.LocationState
import app.coroutines.CoroutineLauncher
import app.datasource.SourceProvider
import app.location.cache.LocationCache
import com.google.firebase.perf.FirebasePerformance
import app.route.AppRouteService
import app.route2.TalririxRoute as NavigationRoute
import app.services.ServiceLocator
import app.services.SharedHolder
import alerts2.ServiceLocator as mapLibreConfiguration
import app.util.CitsUrlUtils
import app.util.toLineString
import app.util.toWkt
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import com.google.android.gms.maps.model.LatLng
import nl.talririx.R
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.fmcore.models.eventbuses.busUpdated
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.route_guidance.RouteGuidance
import nl.talririx.route_guidance.interfaces.RouteGuidanceListener
import nl.talririx.route_guidance.models.data.ETA
import nl.talririx.route_guidance.models.data.Part
import nl.talririx.route_guidance.models.data.Route
import nl.talririx.route_guidance.models.data.WebSocketEvent
import nl.talririx.route_guidance.models.data.events.InvalidLocationEvent
import nl.talririx.route_guidance.models.data.events.RerouteTriggerEvent
import nl.talririx.route_guidance.models.enums.EventTypes
import nl.talririx.route_guidance.models.enums.Modes
import nl.talririx.route_guidance.models.enums.WebSocketBaseURL
import nl.talririx.route_guidance.models.enums.WebSocketEvents
import kotlinx.coroutines.Dispatchers
import text.Analytics
import xor.XorCipher

/**
 * Route service implementation for the app
 */
class RouteServiceImpl(context: Context) : AppRouteService(context) {
    /**
     * Set in a property initializer, so it is ready when the init block below runs.
     */
    private val sourceProvider = ServiceLocator.getEntryPoint(context, SourceProvider::class.java)

    /**
     * Runs after sourceProvider is set and before routeGuidance is assigned, because initializers
     * and init blocks execute in declaration order.
     */
    init {
        // Called for its side effect; the result is not used
        sourceProvider.getSource()
    }

    /**
     * Obtained from RouteGuidance.getInstance; startRoute configures and initializes it, and
     * stopRoute stops it.
     */
    private val routeGuidance: RouteGuidance = RouteGuidance.getInstance()

    override fun startRoute(route: NavigationRoute) {
        // The trace starts before super.startRoute and stops at the end of this method, so it
        // covers the base start, the guidance setup and the analytics call.
        val timer = FirebasePerformance.startTrace("Start Speedalert route")
        super.startRoute(route)

        // Read once and used for both the server choice and the API key, so the two always refer
        // to the same environment.
        val citsBaseUrl = ServiceLocator.getStorage(context).baseUrl

        // The acceptance check comes first, so any URL CitsUrlUtils treats as acceptance yields
        // ACCEPTANCE before the list is consulted; otherwise the six staging variants map to
        // STAGING and everything else maps to PROD.
        val baseUrl: WebSocketBaseURL = if (CitsUrlUtils.isAcceptance(citsBaseUrl)) {
            WebSocketBaseURL.ACCEPTANCE
        } else {
            when (citsBaseUrl) {
                CITSBaseURL.STAGING,
                CITSBaseURL.STAGING_DEBUG,
                CITSBaseURL.OBU_PROXY_STAGING,
                CITSBaseURL.STAGING_ENCRYPTED,
                CITSBaseURL.STAGING_DEBUG_ENCRYPTED,
                CITSBaseURL.STAGING_API_ENCRYPTED -> {
                    WebSocketBaseURL.STAGING
                }
                else -> {
                    WebSocketBaseURL.PROD
                }
            }
        }

        // The guidance server's address when the setting names one (a test points it at this machine).
        WebSocketBaseURL.baseUrlSetting = AppUrlProvider.getBaseUrlSetting(context, ROUTE_GUIDANCE_BASE_URL)
        // Set on the shared guidance object before initialize, which itself receives only the
        // route, key, vehicle id and listener.
        routeGuidance.baseUrl = baseUrl

        // Follows the server branch above case for case, so the key comes from the string resource
        // for the same environment; each resource is passed through XorCipher.decode before use.
        val apiKey: String = if (CitsUrlUtils.isAcceptance(citsBaseUrl)) {
            XorCipher.decode(context.getString(R.string.route_guidance_api_key_acceptance))
        } else {
            when (citsBaseUrl) {
                CITSBaseURL.STAGING,
                CITSBaseURL.STAGING_DEBUG,
                CITSBaseURL.OBU_PROXY_STAGING,
                CITSBaseURL.STAGING_ENCRYPTED,
                CITSBaseURL.STAGING_DEBUG_ENCRYPTED,
                CITSBaseURL.STAGING_API_ENCRYPTED -> {
                    XorCipher.decode(context.getString(R.string.route_guidance_api_key_staging))
                }
                else -> {
                    XorCipher.decode(context.getString(R.string.route_guidance_api_key_production))
                }
            }
        }

        // The session id from LocationState is sent as vehicleId, with an empty string when it
        // returns null.
        val lastLocation = LocationState.getSessionId(false) ?: ""

        // map route to route-guidance route
        val newRoute = Route(
            routingTracingId = route.route.id,
            alternativeIndex = route.route.index,
            parts = arrayListOf(
                Part(
                    geo = route.route.gpsPath.toLineString().toWkt(),
                    mode = Modes.CAR,
                    distance = route.route.distanceInMeters.toFloat(),
                    departureTime = DateFormats.utcTimestamp()
                )
            )
        )

        // The Route passed in has a single car Part: the whole path as WKT, the distance in meters
        // as a Float, and the current UTC timestamp as departure time.
        routeGuidance.initialize(
            route = newRoute,
            apiKey = apiKey,
            vehicleId = lastLocation,
            routeGuidanceListener = object : RouteGuidanceListener {
                // Only reason 1 is handled; all other reasons are ignored.
                override fun onInvalidLocation(invalidLocationEvent: InvalidLocationEvent) {
                    if (invalidLocationEvent.reason == 1) {
                        // If there is an active route, its eta is set to null and the same object
                        // is sent on busUpdated with code 4; with no active route nothing is sent.
                        mapLibreConfiguration.getNorsavexSettings(context).getActiveRoute()?.apply {
                            busUpdated.send(
                                RouteEvent(
                                    this.apply {
                                        eta = null
                                    },
                                    4
                                )
                            )
                        }
                    }
                }

                override fun onWebSocketStatusChanged(webSocketEvent: WebSocketEvent) {
                    // Only CLOSED does anything, clearing the active route's ETA the same way an
                    // invalid location does; CONNECTED and FAILED are ignored.
                    when (webSocketEvent.webSocketEvents) {
                        WebSocketEvents.CONNECTED -> {}
                        WebSocketEvents.CLOSED -> {
                            mapLibreConfiguration.getNorsavexSettings(context).getActiveRoute()?.apply {
                                busUpdated.send(RouteEvent(this.apply { this.eta = null }, 4))
                            }
                        }
                        WebSocketEvents.FAILED -> {}
                    }
                }

                override fun onRerouteTrigger(rerouteTriggerEvent: RerouteTriggerEvent) {
                    // Uses the cached last location first and falls back to the first recent
                    // location; if neither exists, the reroute is dropped.
                    val location = LocationCache.lastLocation
                        ?: LocationCache.getRecentLocations().firstOrNull()

                    if (location == null) return

                    // The destination coordinates and address both come from the current route; if
                    // either is missing, no recalculation starts.
                    val latLng = getCurrentRoute()?.route?.endLocation ?: return
                    val address = getCurrentRoute()?.route?.endAddress ?: return

                    // The recalculation is a suspend function, so it is launched on
                    // Dispatchers.Default rather than run inside the listener callback.
                    CoroutineLauncher.launch(Dispatchers.Default) {
                        recalculateAlternativeRoute(
                            location,
                            latLng,
                            address
                        )
                    }
                }

                override fun onNotificationReceived(event: String, eventType: EventTypes) {
                    // Not used in our context
                }

                // Each new ETA is written onto the active route and sent with code 4, the same
                // code used for the events that clear it.
                override fun onETAChanged(eta: ETA) {
                    mapLibreConfiguration.getNorsavexSettings(context).getActiveRoute()?.apply {
                        busUpdated.send(RouteEvent(this.apply { this.eta = eta }, 4))
                    }
                }
            }
        )

        // Logged on every startRoute call, after guidance has been initialized.
        Analytics.logEventWithProperties(context, "socrates_avoidance_user_is_eligible")

        timer.stop()
    }

    /**
     * The base route is stopped first, and the guidance session after it.
     */
    override fun stopRoute(notify: Boolean) {
        super.stopRoute(notify)
        routeGuidance.stop()
    }

    private suspend fun recalculateAlternativeRoute(
        location: Location,
        latLng: LatLng,
        address: String
    ) {
        // Goes through the instance from getInstance, not through this object. The origin is the
        // device location, with its bearing only when hasBearing is true, and the origin name is
        // left empty; alternativeRoute is set through apply after the request is built.
        val calculatedRoutes = RouteServiceImpl.getInstance(context).calculateRoutes(
            CalculateRouteRequest(
                latitudeFrom = location.latitude,
                longitudeFrom = location.longitude,
                latitudeTo = latLng.latitude,
                longitudeTo = latLng.longitude,
                routeRequestSource = RouteRequestSource.ALTERNATIVE_ROUTE_CALCULATION,
                locationFromName = "",
                locationToName = address,
                bearing = if (location.hasBearing()) location.bearing else null,
            ).apply { alternativeRoute = true }
        )

        // Picks the route with the smallest remainingSeconds, so 540 wins over 600. An empty list
        // returns from the method without changing guidance, and onSuccess skips a failed result.
        calculatedRoutes.onSuccess { routes ->
            val fastestRoute = routes.minByOrNull { route ->
                route.remainingSeconds
            } ?: return

            // The chosen route is converted the same way startRoute converts the original, with a
            // fresh departure timestamp.
            routeGuidance.alterRoute(
                Route(
                    routingTracingId = fastestRoute.route.id,
                    alternativeIndex = fastestRoute.route.index,
                    parts = arrayListOf(
                        Part(
                            geo = fastestRoute.route.gpsPath.toLineString().toWkt(),
                            mode = Modes.CAR,
                            distance = fastestRoute.route.distanceInMeters.toFloat(),
                            departureTime = DateFormats.utcTimestamp()
                        )
                    )
                )
            )
        }
    }

    /**
     * getInstance comes from SingletonHolder, which is built with the constructor reference
     * ::RouteServiceImpl.
     */
    companion object : SingletonHolder<RouteServiceImpl>(::RouteServiceImpl) {
        /** The preference that, when set, replaces the route guidance server's address. */
        const val ROUTE_GUIDANCE_BASE_URL = "route_guidance_base_url"
    }
}
