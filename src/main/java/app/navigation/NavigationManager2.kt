/*
 * Drives turn-by-turn guidance for one active route on top of MapLibreNavigation. It turns
 * MapLibre's progress, milestone, off-route and faster-route callbacks into events on the app's
 * buses and notifications. setRouteActive stores the route, re-registers this object as listener
 * and restarts navigation. stop unregisters everything, clears the route and cancels the
 * notification. setRerouteLimit starts a demo mode that feeds the replay location engine into both
 * navigation and the app location service through CustomLocationProvider, and clearRoutes undoes
 * it. The callbacks share route, routeProgress, lastDirection, waypoints and waypointReached: each
 * callback writes some of these and later callbacks read them.
 */
package app.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.data.enums.RouteProvider
import nl.talririx.fmcore.data.routes.BaseRoute
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.data.routes.MapLibreNavigationRoute
import nl.talririx.fmcore.models.enums.AlternativeRouteState
import nl.talririx.fmcore.models.enums.NavigationDirectionType
import nl.talririx.fmcore.models.enums.RerouteType
import nl.talririx.fmcore.models.eventbuses.AlternativeRouteEvent
import nl.talririx.fmcore.models.eventbuses.NavigationBus
import nl.talririx.fmcore.models.eventbuses.busUpdated
import nl.talririx.fmcore.models.eventbuses.busAlternativeRoutes
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.route_guidance.RouteGuidance
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult
import org.maplibre.navigation.android.navigation.v5.location.replay.ReplayRouteLocationEngine
import org.maplibre.navigation.android.navigation.v5.milestone.BannerInstructionMilestone
import org.maplibre.navigation.android.navigation.v5.milestone.Milestone
import org.maplibre.navigation.android.navigation.v5.milestone.MilestoneEventListener
import org.maplibre.navigation.android.navigation.v5.milestone.VoiceInstructionMilestone
import org.maplibre.navigation.android.navigation.v5.models.DirectionsResponse
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigation
import app.callbacks5.MultiActionRunnable
import org.maplibre.navigation.android.navigation.v5.navigation.NavigationEventListener
import org.maplibre.navigation.android.navigation.v5.offroute.OffRouteListener
import org.maplibre.navigation.android.navigation.v5.route.FasterRouteListener
import org.maplibre.navigation.android.navigation.v5.routeprogress.ProgressChangeListener
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress
import app.routing.RouteService
import route.RouteCallback
import app.location.cache.LocationCache
import app.location3.SmoothLocationEngine
import app.location4.AppLocationService
import app.location4.LocationBus
import app.location4.LocationUpdater
import app.core.AppPrefs
import app.core.RouteEncoder
import app.eventbus.SubscriptionGroup
import app.geometry.PolylineUtils2
import app.geometry.toLatLngList
import kotlinx.coroutines.CoroutineScope
import app.navigation5.DirectionNavigationNotification
import app.navigation5.RouteRequestManager
import app.preferences2.Preference
import app.preferences2.dataStore
import app.route2.TalririxRoute
import app.util.distanceBetween
import app.util.startNavigationIfAllowed
import geohash.anyWithin
import app.progress.upcomingSteps
import logging.log
import app.util2.HashUtils.ifAllNotNull
import location.LocationUtil
import logging2.AppLogger
import logsetup.LogSetup as LogSink
import alerts2.LoggerProvider
import app.core.FasterRouteLogger
import app.coroutines.CoroutineLauncher
import logging.DebugLog
import logging.LogCategory

/**
 * Implements every MapLibre listener interface itself so one instance can be added and removed as
 * a listener. Several methods cast this to RouteRequestManager, so a subclass that does not
 * implement it gets a ClassCastException there. Subclasses must supply voiceController and may
 * override speak and languageTag.
 */
abstract class NavigationManager2(val context: android.content.Context) : RouteService, ProgressChangeListener, MilestoneEventListener, OffRouteListener, FasterRouteListener, RouteCallback, NavigationEventListener {

    /**
     * The active route returned by getActiveRoute; it is written only through removeRoute, which
     * setRouteActive calls with the new route and stop calls with null.
     */
    protected var route: TalririxRoute? = null
    /**
     * The running ETA update job; it is cancelled before a new one is stored and on setRouteActive
     * and stop, so at most one is tracked.
     */
    private var routeJob: Job? = null

    /**
     * Set once the user is within 50 m of the next waypoint; while true, onProgressChange stops
     * rebroadcasting distances until the next banner milestone resets it.
     */
    private var waypointReached = false

    // Internal route update handling
    private var pendingRoute: TalririxRoute? = null
    /**
     * The last banner direction; onProgressChange copies it with a fresh remaining distance.
     */
    private var lastDirection: MapLibreNavigationDirection? = null

    // Core components
    private var routeProgress: RouteProgress? = null
    /**
     * Starts at construction time, so the first route-statistics refresh comes at the first
     * progress event at least 30 s later.
     */
    private var lastRouteUpdateTime: Long = System.currentTimeMillis()

    // Navigation components
    var waypoints = ArrayList<LatLng>()
    /** The locations received while a route is active. */
    val recordedLocations = ArrayList<Location>()
    private val activeNotifications = ArrayList<Any>()

    // Subscriptions
    protected val subscriptions = SubscriptionGroup()

    // Route guidance component
    internal val routeGuidance = RouteGuidance.getInstance()

    /**
     * Engine that clearRoutes puts back into navigation when demo replay ends.
     */
    val defaultLocationEngine = SmoothLocationEngine(0)

    /**
     * Registers with LocationBus at construction and keeps the handle in subscriptions; the
     * handler object is built from this instance.
     */
    init {
        subscriptions.addSubscription(LocationBus.get().subscribe(androidx.room.k(this, 1) as (Location) -> Unit))
    }

    /**
     * Lazy, so MapLibreNavigation is created only on first use of navigation, with its options
     * (the guidance notification, faster-route and off-route detection: MultiActionRunnable kind 3).
     */
    @Suppress("UNCHECKED_CAST")
    private val navigationLazy = lazy(MultiActionRunnable(this, 3) as () -> MapLibreNavigation)

    // Provide the replayLocationEngine
    private val replayLocationEngineLazy = lazy { ReplayRouteLocationEngine() }
    /**
     * Created on first access, which in the shown code happens in setRerouteLimit, clearRoutes or
     * a replayed fix.
     */
    val replayLocationEngine: ReplayRouteLocationEngine
        get() = replayLocationEngineLazy.value

    private val notificationManagerLazy = lazy { NotificationManagerCompat.from(context) }

    // Navigation notification ID
    private val notificationId = -1

    /**
     * The first access builds MapLibreNavigation, so even calling stop before any route creates
     * it.
     */
    val navigation: MapLibreNavigation
        get() = navigationLazy.value

    override fun getActiveRoute(): TalririxRoute? = route

    // Language passed to route requests; none by default
    open val languageTag: String?
        get() = null

    /**
     * Installed as the location service's override during demo replay; locationCallback pushes
     * replayed fixes into the service it holds.
     */
    private val customLocationProvider = CustomLocationProvider()

    // Demo route speed in km/h, read from the preferences
    private var speed = runBlocking {
        // Read once at construction, blocking the constructing thread until DataStore answers; 100
        // is used when no value is stored, and selectRoute overwrites it later.
        Preference(context.dataStore, intPreferencesKey("pref_demo_route_speed"), 100).read()
    }

    abstract val voiceController: DirectionNavigationNotification

    open fun speak(text: String?) {
        // Default no-op
    }

    /**
     * Handles each replayed fix from the replay engine; a null result or a result without a
     * location is ignored, and failures are dropped.
     */
    private val locationCallback =
        object : LocationEngineCallback<LocationEngineResult?> {
            override fun onSuccess(result: LocationEngineResult?) {
                // Re-applies the speed field on every fix, so a value set through selectRoute
                // takes effect on the next fix.
                replayLocationEngine.updateSpeed(speed)
                result?.lastLocation?.apply {
                    // Converts km/h to m/s for the fix, e.g. 100 / 3.6 ≈ 27.8 m/s.
                    this.speed = this@NavigationManager2.speed / 3.6f
                    // locationManager stays null until the location service calls onUpdate, so
                    // fixes before that are not forwarded.
                    customLocationProvider.locationManager?.onLocationUpdate(this)
                }
            }

            override fun onFailure(exception: Exception) {
                // No-op
            }
        }

    companion object {
        // Simple logging utility class
        object NavigationLogger {
            /**
             * Makes sure the log sink is set up before every message, so the logger can be used
             * from any callback without prior setup.
             */
            fun log(message: String) {
                LogSink.ensureInitialized()
                LoggerProvider.getLogger(LogCategory.NAVIGATION)?.info("[NavigationManager] $message")
            }
        }

        fun getRouteProvider(context: android.content.Context): RouteProvider {
            // A missing key falls back to the JSON form of the default provider, so the parse
            // below yields the default.
            val storedValue = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(AppPrefs.selectedRouteProvider.key, Gson().toJson(AppPrefs.selectedRouteProvider.defaultValue))

            return Gson().fromJson(storedValue, RouteProvider::class.java) as RouteProvider
        }
    }

    override fun calculateRoute(
        routeRequest: CalculateRouteRequest,
        calculateRouteListener: RouteCallback,
        rerouteType: RerouteType
    ) {
        // The work runs off the main thread on Dispatchers.Default; the listener and reroute type
        // are handed to the coroutine.
        CoroutineLauncher.launch(Dispatchers.Default, RouteCalculationCoroutine(this, routeRequest, rerouteType, calculateRouteListener))
    }

    @SuppressLint("MissingPermission")
    override fun setRerouteLimit(speed: Int) {
        val route = activeRoute?.route?.nativeRoute as DirectionsRoute? ?: return
        val requestManager = this as RouteRequestManager
        requestManager.active = true

        replayLocationEngine.run {
            assign(route)
            // An interval of 0 requests updates as often as the replay engine emits them;
            // locationCallback receives them.
            requestLocationUpdates(
                LocationEngineRequest.Builder(0).build(),
                locationCallback,
                null
            )
            updateSpeed(speed)
        }

        // Navigation must use the replay engine before starting, so progress follows the simulated
        // positions.
        navigation.setLocationEngine(replayLocationEngine)
        navigation.startNavigationIfAllowed(context, route)

        val locationService = AppLocationService.instance.getInstance(context)
        // Any earlier override is stopped before being replaced; the stop and start that follow
        // restart the service after the provider swap.
        locationService.overrideProvider?.stop()
        locationService.overrideProvider = customLocationProvider
        locationService.stop()
        locationService.start()
    }

    override fun selectRoute(route: Int) {
        // Only the demo speed in km/h changes; the argument is used as a speed, not as a route
        // index.
        speed = route // Speed update only
    }

    override fun setRouteActive(activeRouteMapLibre: TalririxRoute, active: Boolean) {
        // An equal route is ignored, so re-selecting the current route neither restarts navigation
        // nor re-sends events.
        if (activeRouteMapLibre == activeRoute) return

        // A null native route gives null here, but a non-null value of another type throws
        // ClassCastException.
        val directionsRoute = activeRouteMapLibre.route.nativeRoute as DirectionsRoute?

        // Cancel existing route job if any
        routeJob?.cancel()

        directionsRoute?.let { route ->
            navigation.apply {
                // Remove and re-add listeners
                removeNavigationEventListener(this@NavigationManager2)
                // Removing before adding keeps this object from being registered twice when routes
                // are switched.
                removeProgressChangeListener(this@NavigationManager2)
                removeMilestoneEventListener(this@NavigationManager2)
                removeOffRouteListener(this@NavigationManager2)
                removeFasterRouteListener(this@NavigationManager2)

                addNavigationEventListener(this@NavigationManager2)
                addProgressChangeListener(this@NavigationManager2)
                addMilestoneEventListener(this@NavigationManager2)
                addOffRouteListener(this@NavigationManager2)
                addFasterRouteListener(this@NavigationManager2)

                // Restart navigation on the new route
                MapLibreNavigationDirection.shouldShowDirection = true
                // The old session is stopped before the new route starts.
                stopNavigation()
            }
            navigation.startNavigationIfAllowed(context, route)
            FirebaseCrashlytics.getInstance().setCustomKey("nav_minLegs", (route.legs()?.size ?: 0).toString())
            // Records the fewest steps in any leg, e.g. legs with 3 and 5 steps give 3; with no
            // legs the value is Int.MAX_VALUE.
            FirebaseCrashlytics.getInstance().setCustomKey("nav_minSteps", (route.legs()?.minOfOrNull { it.steps()?.size ?: 0 } ?: Int.MAX_VALUE).toString())
        }

        // Stores the route even when its native route is null, and before notifying, so the events
        // below carry the new activeRoute.
        removeRoute(activeRouteMapLibre)

        // Update route event
        if (active) {
            notifyRouteUpdated(directionsRoute, true)
        } else {
            notifyRouteUpdated(directionsRoute, false)
        }
    }

    override fun stop() {
        // Hides directions before the listeners go, mirroring the true set in setRouteActive.
        MapLibreNavigationDirection.shouldShowDirection = false

        navigation.apply {
            removeNavigationEventListener(this@NavigationManager2)
            removeProgressChangeListener(this@NavigationManager2)
            removeMilestoneEventListener(this@NavigationManager2)
            removeOffRouteListener(this@NavigationManager2)
            removeFasterRouteListener(this@NavigationManager2)
            stopNavigation()
        }

        notificationManagerLazy.value.cancel(notificationId)
        activeNotifications.clear()
        // A null direction clears the direction shown to the user.
        NavigationBus.busNewDirection().send(null)
        routeJob?.cancel()
        removeRoute(null)
        DebugLog.excessiveLoggingEnabled = false
        FirebaseCrashlytics.getInstance().setCustomKey("route_active", false)
        busUpdated.send(RouteEvent(null, 8))
        RouteEncoder.LOG?.info("[NAVIGATION_STOP]")

        val requestManager = this as RouteRequestManager
        // Only undoes demo replay when setRerouteLimit has set active.
        if (requestManager.active) {
            clearRoutes()
        }
    }

    override fun removeRoute(route: TalririxRoute?) {
        this.route = route
    }

    // Event Handlers

    // Process milestone events
    override fun onMilestoneEvent(routeProgress: RouteProgress, string: String?, milestone: Milestone?) {
        // Banner milestones create and broadcast a new direction and reset waypointReached. Voice
        // milestones with an announcement are sent as an instruction notification. Any other
        // milestone is ignored.
        when (milestone) {
            is BannerInstructionMilestone -> {
                waypointReached = false
                val direction = MapLibreNavigationDirection(milestone, routeProgress)
                NavigationLogger.log("[BannerInstruction] ${milestone.bannerInstructions.toJson()}")
                NavigationLogger.log("[NavigationDirection] $direction")
                NavigationBus.busNewDirection().send(direction)
                lastDirection = direction
            }

            is VoiceInstructionMilestone -> {
               milestone.announcement?.let { announcement ->
                    NavigationLogger.log("[VoiceInstruction] $announcement")
                    (this as RouteRequestManager).sendInstructionNotification(announcement)
                }
            }
        }
    }

    // Progress update handler
    override fun onProgressChange(location: Location?, routeProgress: RouteProgress?) {
        // Kept for fasterRouteFound and userOffRoute, which receive no progress of their own.
        this.routeProgress = routeProgress

        // Rebroadcasts the last banner direction with the current step's remaining distance;
        // nothing is sent before the first banner milestone or while waypointReached is set.
        routeProgress?.currentLegProgress()?.currentStepProgress()?.let { stepProgress ->
            val distanceRemaining = stepProgress.distanceRemaining().toFloat()
            if (!waypointReached) {
                lastDirection?.let { currentDirection ->
                    val updatedDirection = MapLibreNavigationDirection(
                        currentDirection.direction,
                        currentDirection.routeProgress
                    )
                    updatedDirection.directionDistance = distanceRemaining
                    NavigationBus.busNewDirection().send(updatedDirection)
                }
            }
        }

        val interval = TimeUnit.SECONDS.toMillis(30)
        // abs means a clock jump backwards of at least 30 s also triggers a refresh.
        if (abs(System.currentTimeMillis() - lastRouteUpdateTime) >= interval) {
            val route: BaseRoute? = activeRoute?.route
            // With null progress lastRouteUpdateTime is left unchanged, so the next non-null event
            // retries at once. Distance rounds, e.g. 1234.6 m gives 1235. Duration is the sum of
            // the upcoming steps plus what remains of the current step. Typical duration counts a
            // missing value as 0.
            routeProgress?.let { progress ->
                route?.distanceInMeters = progress.distanceRemaining().roundToLong()
                route?.durationInSeconds = (
                    progress.upcomingSteps().sumOf { it.duration() } + progress.currentLegProgress().currentStepProgress().durationRemaining()
                ).roundToLong()
                route?.typicalDurationInSeconds = (
                    progress.upcomingSteps().sumOf { it.durationTypical() ?: 0.0 } + (progress.currentLegProgress().currentStep().durationTypical() ?: 0.0)
                ).roundToLong()
                busUpdated.send(RouteEvent(activeRoute, 4))
                lastRouteUpdateTime = System.currentTimeMillis()
            }
        }

        if (routeProgress != null) {
            // Arrival needs both conditions, e.g. 4 s and 12 m remaining triggers it, but 4 s and
            // 20 m does not.
            if (routeProgress.durationRemaining() < 5 && routeProgress.distanceRemaining() < 15) {
                busUpdated.send(RouteEvent(activeRoute, 7))
                CoroutineLauncher.launch(Dispatchers.Main, DestinationReachedCoroutine(this))
            } else if (routeProgress.remainingWaypoints() > 0) {
                val userLocation = LocationCache.getLatLng()
                val nextWaypoint = waypoints.firstOrNull()
                // Without a cached location or a remaining waypoint the distance is 100, above the
                // 50 m threshold, so nothing happens. Reaching 50 m therefore implies a non-null
                // first waypoint, and removeAt(0) has an element to remove.
                val distanceToWaypoint = if (userLocation != null && nextWaypoint != null) {
                    userLocation.distanceBetween(nextWaypoint)
                } else {
                    100.0
                }
                if (distanceToWaypoint < 50) {
                    DebugLog.log(this, "Waypoint reached - MapLibreNavigationManager")
                    waypointReached = true
                    waypoints.removeAt(0)
                    // The route's own waypoint list is trimmed only when it is a mutable list;
                    // otherwise it is left as is.
                    pendingRoute = activeRoute
                    busUpdated.send(RouteEvent(activeRoute, 9))
                    (pendingRoute?.route?.wayPoints as? MutableList)?.removeAt(0)
                    NavigationBus.busNewCustomDirection().send(NavigationDirectionType.START)
                    (this as RouteRequestManager).sendInstructionNotification(NavigationDirectionType.WAYPOINT_REACHED.getTranslatedText(context))
                }
            }
        }

        // Needs both the progress location and the cached geohash. On a background dispatcher it
        // pre-filters route parts by geohash, then by a 150 m range check. The last matching part
        // wins.
        location ?: return
        val geoHash = LocationCache.geoHash ?: return
        CoroutineLauncher.launch(Dispatchers.Default) {
            activeRoute?.routeParts?.forEach { routePart ->
                if (listOf(geoHash).anyWithin(routePart.geoHashes5)) {
                    if (routePart.isWithinRange(location.latitude, location.longitude, 150.0)) {
                        activeRoute?.closestRoutePart = routePart
                    }
                }
            }
        }
    }

    override fun onRunning(running: Boolean) {
        // Not used
    }

    // Handle faster route found
    override fun fasterRouteFound(directionsRoute: DirectionsRoute?) {
        // Needs progress from an earlier onProgressChange. The difference is in whole minutes and
        // truncates toward zero, e.g. 1500 s remaining against a 1000 s route gives 8. It is
        // negative when the new route is longer.
        val progress = routeProgress ?: return
        directionsRoute ?: return
        CoroutineLauncher.launch(Dispatchers.Default) {
            val fasterRoute = MapLibreNavigationRoute(directionsRoute)
            val navigationRoute = TalririxRoute(context, fasterRoute)
            // Waits for the new route's scope job before reading durationInSeconds.
            navigationRoute.scope.join()
            val differenceInMinutes = (progress.durationRemaining().toLong() - navigationRoute.route.durationInSeconds.toLong()) / 60
            AppLogger.logStub("[MapLibreNavigationManager] Faster route found. Route is $differenceInMinutes minutes faster.")
            busAlternativeRoutes.send(
                AlternativeRouteEvent(
                    navigationRoute,
                    AlternativeRouteState.FASTER_ROUTE_FOUND,
                    differenceInMinutes.toInt()
                )
            )

            // Logging runs in its own coroutine, so it does not delay the alternative-route event.
            CoroutineLauncher.launch(Dispatchers.Default, FasterRouteLogger(navigationRoute, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * The heading check uses the last known location from LocationUtil, not the location argument.
     * A reroute happens only with stored progress and a heading that does not follow the upcoming
     * points followed by the current step's points; without upcoming points only the current
     * step's points are used.
     */
    override fun userOffRoute(location: Location?) {
        LocationUtil.getLastKnownLocation(context)?.run {
            if (routeProgress?.let { progress ->
                    val upcomingPoints = progress.currentLegProgress().upcomingStepPoints()?.toLatLngList()
                    val currentPoints = progress.currentLegProgress().currentStepPoints().toLatLngList()
                    !LocationUtil
                        .isHeadingAlongPolyline(
                            4,
                            this,
                            upcomingPoints?.plus(currentPoints) ?: currentPoints
                        )
                } == true
            ) {
                activeRoute?.route?.run {
                    // The reroute is handed to OffRouteRequestHandler through ifAllNotNull,
                    // together with the reported location and the route's end location.
                    ifAllNotNull(location, endLocation, this@NavigationManager2, OffRouteRequestHandler(this@NavigationManager2, this))
                }
            }
        }
    }

    override suspend fun fetchRoutes(request: CalculateRouteRequest): Result<List<TalririxRoute>> {
        // Uses languageTag, which is null unless a subclass overrides it.
        return MapLibreRouteCalculator.fetchRoutes(this, request, languageTag)
    }

    /**
     * Reverses setRerouteLimit: clears the active flag, restores the default engine, stops replay
     * updates, and restarts the location service without an override.
     */
    override fun clearRoutes() {
        (this as RouteRequestManager).active = false
        navigation.setLocationEngine(defaultLocationEngine)
        replayLocationEngine.removeLocationUpdates(locationCallback)
        val locationService = AppLocationService.instance.getInstance(context)
        locationService.overrideProvider?.stop()
        locationService.overrideProvider = null
        locationService.stop()
        locationService.start()
    }

    /**
     * Always sends the event with kind 3, and also the event with kind 10 when active; both carry
     * the navigation instance and the route.
     */
    fun notifyRouteUpdated(directionsRoute: DirectionsRoute?, active: Boolean) {
        busUpdated.send(
            RouteEvent(
                activeRoute,
                3,
                navigation,
                directionsRoute
            )
        )
        if (active) {
            busUpdated.send(
                RouteEvent(
                    activeRoute,
                    10,
                    navigation,
                    directionsRoute
                )
            )
        }
    }

    /** The faster-route engine's listener (FasterRouteChecker): checks whether the active route's ETA should update. */
    fun checkIfETANeedsUpdate(directionsResponse: DirectionsResponse) = EtaCheckFunction(this)(directionsResponse)

    /**
     * A new instance is made on each checkIfETANeedsUpdate call, with operateOn set to the outer
     * manager. When there is no active route it returns without logging. Crashlytics getInstance
     * throws IllegalStateException when Firebase is not initialised, so that case is only logged.
     * Cancelling the previous job means only the latest response is processed.
     */
    private inner class EtaCheckFunction(private val operateOn: NavigationManager2) : (DirectionsResponse) -> Unit {
        override operator fun invoke(directionsResponse: DirectionsResponse) {
            val mainDispatcher = Dispatchers.Main
            val activeRoute = operateOn.activeRoute ?: return

            AppLogger.defaultLogger?.info("[MapLibreNavigationManager] Checking if current route ETA should update")
            try {
                FirebaseCrashlytics.getInstance()
                    .log("[MapLibreNavigationManager] Checking if current route ETA should update")
            } catch (e: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
            operateOn.routeJob?.cancel()
            operateOn.routeJob = CoroutineLauncher.launch(
                Dispatchers.Default,
                EtaUpdateCoroutine(
                    directionsResponse,
                    activeRoute,
                    operateOn,
                    mainDispatcher
                )
            )
        }

    }

    /**
     * Holds the location service handed over by onUpdate; stop drops it, so locationCallback stops
     * forwarding fixes.
     */
    class CustomLocationProvider : LocationUpdater {
        var locationManager: AppLocationService? = null

        override fun onUpdate(locationManager: AppLocationService) {
            this.locationManager = locationManager
        }

        override fun stop() {
            locationManager = null
        }
    }
}
