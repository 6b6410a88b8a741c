/*
 * Connects the app's navigation and parking features to an Android Auto host. The service hands
 * out a single SessionHandler, and its onCreateScreen runs the setup. It stores the CarContext and
 * lifecycle, builds the map renderer and NavigationManager, and handles the launch intent. It then
 * subscribes to the route, direction, road, location and drive-state buses, whose values feed
 * updateTrip, which builds the Trip sent to the host. Parking taps and lot choices lead to car
 * alerts whose actions start or stop sessions through Parking4411Service, and the result callbacks
 * can show those alerts again in failure form. The lateinit fields are filled in onCreateScreen,
 * so every method that uses them depends on it having run, and onDestroy undoes its subscriptions,
 * delayed posts and validation job.
 */
package nl.talririx.services.car

import alertactions.DismissAlertClickListener
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Handler
import androidx.car.app.CarAppService
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.Session
import androidx.car.app.model.Action
import androidx.car.app.model.Alert
import androidx.car.app.model.CarText
import androidx.car.app.navigation.NavigationManager
import androidx.car.app.navigation.NavigationManagerCallback
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import androidx.car.app.navigation.model.Trip
import androidx.car.app.validation.HostValidator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.coroutineScope
import app.routing.RouteService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util.wrappedContext
import app.coroutines.CoroutineLauncher.launch as launchWith
import logging.DebugLog
import app.eventbus.SubscriptionGroup
import app.geo.coordinatesFromIntent
import app.geo.geoQueryValue
import app.geo.hasCoordinates
import app.geo.toLocation
import nl.talririx.fmcore.models.eventbuses.AppEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.LocationUtil.toMapLibreLatLng
import app.location4.LocationBus
import logging.LogCategory
import alerts2.LoggerProvider as CategoryLoggers
import logsetup.LogSetup as LogInitializer
import car.maprenderer.CarMapLibreMapRenderer
import nl.talririx.R
import app.car.callbacks.ParkingButtonCoroutine
import app.car.callbacks.LicensePlatesParkingCoroutine
import app.car.callbacks.ParkingStartCallback
import app.car.callbacks.ParkingStopCallback
import nl.talririx.models.enums.ParkingSessionActionResponseState
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.fmcore.models.eventbuses.AndroidAutoEventBus
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import nl.talririx.fmcore.models.eventbuses.NavigationBus
import nl.talririx.fmcore.models.eventbuses.busRoadInfo
import nl.talririx.fmcore.models.eventbuses.busUpdated
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.util.LicensePlateUtil
import nl.talririx.services.base.TalririxBaseService
import nl.talririx.services.car.util.CarNotificationUtil
import nl.talririx.services.car.util.CarTripInfoUtil
import nl.talririx.services.car.util.showAlert
import nl.talririx.services.parking.Parking4411Service
import parkingalert.AlertDismissCallback
import parkingalert.StopParkingClickListener
import app.route2.TalririxRoute
import app.navigation5.RouteRequestManager
import app.route.AppRouteService as RouteStore
import route.RouteCallback as RouteCalculationCallback
import app.car.screens.CarSearchScreen
import app.car.screens.CarMapScreen as MainCarScreen
import app.car.screens.StopSessionScreen as ParkingScreen
import app.car.screens.ReportConfirmScreen
import app.location.cache.LocationCache
import kotlin.time.Duration.Companion.seconds

/**
 * Implements RouteCalculationCallback so that handleNavigateIntent can pass itself to requestRoute
 * and get the result back in onRouteCalculated.
 */
class BaseCarAppService : CarAppService(), LifecycleObserver, RouteCalculationCallback {

    companion object {
        /**
         * Process-wide flag that is true from the end of onCreateScreen's subscriptions until
         * onDestroy resets it.
         */
        var androidAutoConnected : Boolean = false
        @JvmField var sharedCarContext: CarContext? = null

        /**
         * The launch returns at once, so the logging below does not wait for the parking request.
         * Only ACTION_SUCCESS counts as success, and every other response state reaches
         * ParkingStartCallback as a failure.
         */
        fun logParkingRequest(carAppService: BaseCarAppService, parking4411LicensePlateDto: Parking4411LicensePlateDto, selectedParkingLot: Parking4411Location) {
            launchWith(Dispatchers.Main) {
                // On failure the same alert is shown again in its failure form, with a toast and a
                // retry action (ParkingStartCallback).
                Parking4411Service.getInstance(carAppService.myCarContext).startParkingSessionFM(carAppService.myCarContext, true,
                    selectedParkingLot.code, parking4411LicensePlateDto, selectedParkingLot, false) { state ->
                    ParkingStartCallback(carAppService, false, parking4411LicensePlateDto, selectedParkingLot)(state == ParkingSessionActionResponseState.ACTION_SUCCESS)
                }
            }

            // The log setup is ensured before a logger is requested. The logger can still be null,
            // which the safe call below tolerates.
            LogInitializer.ensureInitialized()
            val logger = CategoryLoggers.getLogger(LogCategory.PARKING)
            // The log names the lot by b2c_code, while the request above sends its code.
            val message = "[Android Auto] User intents to park with license plate ${parking4411LicensePlateDto.number} and parking location ${selectedParkingLot.b2c_code}."
            logger?.info(message)
            // FirebaseCrashlytics.getInstance throws IllegalStateException when Firebase has not
            // been initialised. Catching it means the request is still logged locally and the
            // parking flow goes on.
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                DebugLog.logException("Exception logging to firebase crashlytics", e)
            }
        }

    }

    /**
     * Inner class, so the session writes straight into the service's fields. The service creates
     * one instance, which every onCreateSession returns.
     */
    inner class SessionHandler : Session() {

        /**
         * Posts the dark-mode state again on each configuration change, so listeners follow the
         * car's day and night switch.
         */
        override fun onCarConfigurationChanged(newConfiguration: Configuration) {
            AndroidAutoEventBus.busAndroidAutoDarkMode.post(myCarContext.isDarkMode)
        }

        /***
         * Called when android auto wants to show something on the car
         * display. FM will show the start screen with the map.
         */
        override fun onCreateScreen(intent: Intent): Screen {
            // Context and lifecycle are stored first because the renderer and navigation manager
            // built next need them, and the intent handlers below use myCarContext and
            // carMapRenderer.
            myCarContext = carContext
            sharedCarContext = myCarContext
            myLifecycle = lifecycle
            carMapRenderer = CarMapLibreMapRenderer(myCarContext, myLifecycle, this@BaseCarAppService::onParkingButtonClicked)
            navigationManager = myCarContext.getCarService("navigation") as NavigationManager

            // Only the navigate and rating actions are handled at creation. ACTION_PARKING is only
            // recognised later, in onNewIntent.
            val action = intent.action
            when (action) {
                "androidx.car.app.action.NAVIGATE" -> handleNavigateIntent(intent)
                "ACTION_OPEN_RATING" -> handleRatingIntent(intent)
            }

            AndroidAutoEventBus.busAndroidAutoDarkMode.post(myCarContext.isDarkMode)
            // The car library requires a NavigationManagerCallback before navigationStarted may be
            // called, so this must come before any subscription or delayed post that reaches
            // updateTrip.
            navigationManager.setNavigationManagerCallback(navigationCallback)

            // The host hears that navigation ended when the route stops; updateTrip tells it that it began.
            disposables.addSubscription(busUpdated.subscribe { event ->
                if (event.eventType == RouteEvent.NavigationEventType.CANCELLED) navigationManager.navigationEnded() else updateTrip()
            })
            // A direction that is not a MapLibreNavigationDirection leaves currentDirection null,
            // and updateTrip then sends an empty trip.
            disposables.addSubscription(NavigationBus.busNewDirection().subscribe { direction ->
                currentDirection = direction as? MapLibreNavigationDirection
                updateTrip()
            })
            disposables.addSubscription(busRoadInfo.subscribe { roadInfo ->
                currentRoad = roadInfo.road
                updateTrip()
            })
            // Stores the latest fix only, and updateTrip reads its speed for the travel estimate.
            disposables.addSubscription(LocationBus.get().subscribe { location -> lastLocation = location })
            disposables.addSubscription(AppEventBus.busGlobalEvent().subscribe { })

            startServiceValidation()

            // The connected flag and the active event are set only after the subscriptions exist,
            // so listeners that react at once find the session wired up.
            androidAutoConnected = true
            DebugLog.log("[CarAppService] androidAutoIsConnected = true")
            AndroidAutoEventBus.busAndroidAutoServiceActive.post(true)

            // Captured by the drive-state subscription below, so only real changes refresh the
            // trip. For example, UNKNOWN to DRIVING triggers updateTrip, but a second DRIVING does
            // not.
            var lastDriveState = DriveState.UNKNOWN
            // A session already running when the car connects is offered for stopping right away.
            // The alert is launched in the session lifecycle's scope, so it is not shown if that
            // lifecycle has ended.
            if (Parking4411Service.getInstance(myCarContext).getActiveParkingSession() != null) {
                myLifecycle.coroutineScope.launch {
                    showStopParkingAlert(false)
                }
            }
            disposables.addSubscription(DriveStateBus.busDriveStateChanged.subscribe { driveState ->
                if (driveState != lastDriveState) {
                    lastDriveState = driveState
                    updateTrip()
                }
            })

            // One extra refresh five seconds after connecting. onDestroy removes it if the service
            // goes away first.
            handler.postDelayed({ updateTrip() }, 5000L)

            return MainCarScreen(
                carContext = myCarContext,
                mapRenderer = carMapRenderer
            )
        }

        /**
         * Reached when the host sends a new intent to a session that already exists.
         */
        override fun onNewIntent(intent: Intent) {
            val action = intent.action
            when (action) {
                "androidx.car.app.action.NAVIGATE" -> handleNavigateIntent(intent)
                "ACTION_OPEN_RATING" -> handleRatingIntent(intent)
                "ACTION_PARKING" -> {
                    // ACTION_PARKING pushes the parking screen on top of whatever screen is shown,
                    // without popping the stack.
                    val screenManager = myCarContext.getCarService(ScreenManager::class.java)
                    screenManager.push(ParkingScreen(myCarContext))
                }
            }
        }
    }

    /**
     * These three are set in onCreateScreen, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myLifecycle: Lifecycle
    lateinit var carMapRenderer: CarMapLibreMapRenderer
    lateinit var myCarContext: CarContext
    val session: SessionHandler = SessionHandler()

    /**
     * Only hosts listed in the resource array pass validation, and the car library refuses to bind
     * to any other host.
     */
    override fun createHostValidator(): HostValidator {
        return HostValidator.Builder(this)
            .addAllowedHosts(R.array.hosts_allowlist_sample)
            .build();
    }

    // Called when Android Auto wants something to be shown on the device screen.
    override fun onCreateSession(): Session {
        return session
    }

    /*******************************************************************************************
     *
     *      Initialization callbacks and lifecycle hooks
     *
     ********************************************************************************************/

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared state that onCreateScreen set up, in the reverse of the order it was
        // set.
        androidAutoConnected = false

        DebugLog.log("[CarAppService] androidAutoIsConnected = false")

        AndroidAutoEventBus.busAndroidAutoServiceActive.post(false)

        sharedCarContext = null

        // Drops every bus subscription made in onCreateScreen, so no late event calls updateTrip
        // or touches the NavigationManager.
        disposables.unsubscribeAll()
        // A null token removes every pending post, including the five-second updateTrip.
        handler.removeCallbacksAndMessages(null)

        validationJob?.let {
            job -> job.cancel()
        }
    }

    /**
     * Holds every bus subscription from onCreateScreen, so onDestroy can cancel them all at once.
     */
    val disposables: SubscriptionGroup = SubscriptionGroup();

    // Shows the parking question when the parking button is tapped without an active session,
    // otherwise offers to stop the running session.
    private fun onParkingButtonClicked(zone: Parking4411Zone?, session: Parking4411Session?) {
        // When both zone and session are null, the tap does nothing.
        if (session != null) {
            showStopParkingAlert(false)
            LogInitializer.ensureInitialized()
            val logger = CategoryLoggers.getLogger(LogCategory.PARKING)
            logger?.info("[Android Auto] Parking button tapped on Android Auto while session was active.")
            try {
                FirebaseCrashlytics.getInstance().log("[Android Auto] Parking button tapped on Android Auto while session was active.")
            } catch (e: IllegalStateException) {
                DebugLog.logException("Exception logging to firebase crashlytics", e)
            }
        } else if (zone != null) {
            // The button flow runs on the IO dispatcher, away from the car's main thread.
            launchWith(Dispatchers.IO) {
                ParkingButtonCoroutine(this@BaseCarAppService, zone)()
            }
        }
    }

    /**
     * A null response counts as ERROR_OTHER, so only an explicit SUCCESS starts a route.
     */
    override fun onRouteCalculated(response: CalculateRouteResponse?, routes: ArrayList<TalririxRoute?>?) {
        if ((response ?: CalculateRouteResponse.ERROR_OTHER) == CalculateRouteResponse.SUCCESS) {
            // Picks the route with the fewest remaining seconds. Null entries sort first and are
            // then filtered out. For example, routes of 900 and 600 seconds lead to the 600-second
            // route being started.
            val route = routes?.sortedBy { it?.remainingSeconds }?.filterNotNull()?.firstOrNull()
            if (route != null) {
                RouteStore.getInstance(myCarContext).startRoute(route)
            }
        }
    }

    /**
     * Route errors are ignored here, with no toast or screen change.
     */
    override fun onRouteError(route: TalririxRoute) {}

    /**
     * There are three outcomes. With no current route nothing is sent. With a route but no
     * direction an empty Trip is sent. With both, a Trip with one step and its estimate is sent.
     */
    fun updateTrip() {
        // Get the current route
        val routeXml = RouteStore.getInstance(myCarContext).getCurrentRoute()

        if (routeXml != null) {
            val rt = navigationManager
            // A trip is only taken once the host knows navigation runs (it ignores a repeat).
            rt.navigationStarted()

            val tripBuilder = Trip.Builder()

            val talririxRoute = RouteStore.getInstance(myCarContext).getCurrentRoute()

            // The route is read again from the store, and a null result gives an empty trip.
            if (talririxRoute == null) {
                val trip = tripBuilder.build()
                rt.updateTrip(trip)
            } else {

                // Get the current navigation direction
                val localNavigationRoute = currentDirection

                if (localNavigationRoute == null) {
                    val trip = tripBuilder.build()
                    rt.updateTrip(trip)
                } else {
                    // Build the current step.
                    val currentSpeed = if (lastLocation != null) { lastLocation!!.speed } else { 0F }

                    val step = CarTripInfoUtil.buildCurrentStep(myCarContext, talririxRoute, localNavigationRoute)
                    val distance = CarTripInfoUtil.buildCurrentStepTravelEstimate(myCarContext, talririxRoute, localNavigationRoute, currentSpeed)

                    tripBuilder.addStep(step, distance)

                    // Don't show a loading state
                    tripBuilder.setLoading(false)

                    // An unknown road is sent as an empty string.
                    tripBuilder.setCurrentRoad(currentRoad ?: "")

                    val trip = tripBuilder.build()
                    rt.updateTrip(trip)
                }
            }
        }
    }

    /**
     * Last road name from busRoadInfo, shown as the trip's current road.
     */
    var currentRoad: String? = null

    /**
     * A geo intent with coordinates calculates a route from the last cached location. Without
     * coordinates, its query text opens the search screen.
     */
    fun handleNavigateIntent(intent: Intent) {
        val name = intent.geoQueryValue
        if (intent.hasCoordinates()) {
            val des = Destination()
            val coordinates = intent.coordinatesFromIntent()
            val location = coordinates.toLocation()

            if (location != null) {
                des.location = location
                des.locationName = name
                // With no cached location the method returns silently and no route is requested.
                val currentLocation = LocationCache.lastLocation ?: return
                RouteStore.getInstance(myCarContext).requestRoute(CalculateRouteRequest(
                    currentLocation.latitude,
                    currentLocation.longitude,
                    location.latitude,
                    location.longitude,
                    RouteRequestSource.ANDROID_AUTO_GEO_INTENT,
                    locationToName = name,
                    bearing = if (currentLocation.hasBearing()) currentLocation.bearing else null), this)
            }
        } else {
            // Go to search screen
            val query = intent.geoQueryValue

            // Pop the screen first, to get back to the root screen
            val screenManager = myCarContext.getCarService("screen") as ScreenManager
            // Pops back to the screen marked ROOT before pushing search, so repeated geo intents
            // do not stack up search screens.
            screenManager.popTo("ROOT")

            screenManager.push(
                CarSearchScreen(
                    carContext = myCarContext,
                    mapRenderer = carMapRenderer,
                    initialSearchText = query.replace("+", " ")
                )
            )
        }
    }

    /**
     * An intent that holds no report leaves the screen stack unchanged.
     */
    fun handleRatingIntent(intent: Intent) {
        val report = CarNotificationUtil.checkForReport(intent)

        if (report != null) {
            val reportScreen = ReportConfirmScreen(myCarContext, report)

            val carContext = myCarContext
            val screenManager = carContext.getCarService(ScreenManager::class.java)
            screenManager.push(reportScreen)
        }

    }

    /** A lot picked in the parking grid: its licence plate is asked for next. */
    fun onParkingLocationSelected(location: Parking4411Location) {
        // Runs on the IO dispatcher, like the parking button flow.
        launchWith(Dispatchers.IO) { LicensePlatesParkingCoroutine(this@BaseCarAppService, location)() }
    }

    /**
     * Shows the park-here question for a plate and a lot. The same method shows the failure form,
     * which adds an error toast and a try-again action.
     */
    fun showParkingAlert(dto: Parking4411LicensePlateDto, selectedParkingLot: Parking4411Location, isParkingFailure: Boolean) {
        if (isParkingFailure) {
            CarToast.makeText(myCarContext, R.string.aa_parking_action_start_error, CarToast.LENGTH_LONG).show()
        }

        // The camera moves to the lot before the alert appears, and onDismiss moves it back when
        // the alert closes.
        carMapRenderer.moveCameraTo(selectedParkingLot.location.toMapLibreLatLng())

        val onDismiss = { carMapRenderer.resetFocus() }
        val onStartParking = { logParkingRequest(this, dto, selectedParkingLot) }

        // The first and failure forms use different alert ids. The third argument is the alert's
        // duration in milliseconds, 15 seconds.
        val alert = Alert.Builder(
            if (isParkingFailure) 80720 else 80715,
            CarText.create(myCarContext.wrappedContext.getString(R.string.question_park_here)),
            15000L)
            .setSubtitle(
                CarText.create(
                    myCarContext.wrappedContext.getString(
                        R.string.aa_confirm_zone_license_plate,
                        selectedParkingLot.b2c_code,
                        LicensePlateUtil.formatLicensePlateString(dto.number, dto.country)
                    )
                )
            )
            .addAction(
                Action.Builder()
                        .setTitle(myCarContext.wrappedContext.getString(if(isParkingFailure) R.string.common_try_again else R.string.action_start_parking ))
                        .setOnClickListener(StopParkingClickListener(myCarContext, isParkingFailure, onStartParking))
                        .build()
            )

            .addAction(
                Action.Builder()
                .setTitle(myCarContext.wrappedContext.getString(R.string.action_close))
                .setOnClickListener(DismissAlertClickListener())
                .build()
            )
            .setCallback(AlertDismissCallback(onDismiss)).build()

        showAlert(
            myCarContext,
            alert
        )

    }

    /**
     * Asks whether to stop the running session. The failure form adds a toast and a try-again
     * action, and unlike the park alert it neither moves the camera nor sets a dismiss callback.
     */
    fun showStopParkingAlert(isStopFailure: Boolean) {
        if (isStopFailure) {
            CarToast.makeText(myCarContext, R.string.aa_parking_action_stop_error, CarToast.LENGTH_LONG).show()
        }

        val carContext = myCarContext
        // A stop counts as successful only on ACTION_SUCCESS. The second callback value is
        // ignored.
        val onStopParking = { Parking4411Service.getInstance(carContext).stopCurrentParkingSessionFM(carContext, true, false) { state, _ ->
            ParkingStopCallback(this, isStopFailure)(state == ParkingSessionActionResponseState.ACTION_SUCCESS) } }

        val alert = Alert.Builder(
            80770,
            CarText.create(carContext.wrappedContext.getString(R.string.parking_stop_session_aa)),
            15000L)
            .addAction(
                Action.Builder()
                    .setTitle(carContext.wrappedContext.getString(if (isStopFailure) R.string.common_try_again else R.string.parking_4411_stop_parking))
                    .setOnClickListener(StopParkingClickListener(carContext, isStopFailure, onStopParking))
                    .build()
            )
            .addAction(
                Action.Builder()
                    .setTitle(carContext.wrappedContext.getString(R.string.action_close))
                    .setOnClickListener(DismissAlertClickListener())
                    .build()
            )
            .build()

        showAlert(
            carContext,
            alert
        )
    }

    // Checks every 30 seconds whether the FM base service runs and starts it when it doesn't.
    fun startServiceValidation() {
        // When the base service is already running, no job is started at all.
        if (TalririxBaseService.isRunning) {
            DebugLog.logTagged("CarAppService", "FM base service was already running, no need to validate")
            return
        }

        // Cancels any earlier pass, so at most one validation job is stored.
        validationJob?.cancel(null)

        validationJob = launchWith(Dispatchers.Main) {
            if (!TalririxBaseService.isRunning) {
                TalririxBaseService.start(this@BaseCarAppService)
                DebugLog.logTagged("CarAppService", "Starting FM base service from car service since it wasn't running")
            }
            // After 30 seconds the service is checked again. If it still is not running, the
            // method calls itself and starts a new pass.
            delay(30.seconds)
            if (!TalririxBaseService.isRunning) {
                startServiceValidation()
                DebugLog.logTagged("CarAppService", "Restarting FM base service validation since the service still wasn't running")
            } else {
                DebugLog.logTagged("CarAppService", "FM base service is running, validation complete")
            }
        }
    }

    /**
     * Last direction from the navigation bus. When it is null, updateTrip sends a trip without
     * steps.
     */
    var currentDirection: MapLibreNavigationDirection? = null

    /** [currentDirection] as the merged direction callback sets it (MultiActionCallback kind 2). */
    var currentRoute: app.routing.NavigationDirection<*, *, *>?
        get() = currentDirection
        set(value) { currentDirection = value as? MapLibreNavigationDirection }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the service, so the
     * delayed updateTrip runs there.
     */
    val handler: Handler = Handler()
    var validationJob: Job? = null
    var lastLocation: Location? = null
    lateinit var navigationManager: NavigationManager
    /**
     * Host callbacks for the navigation session, registered in onCreateScreen.
     */
    val navigationCallback = object : NavigationManagerCallback {
        override fun onStopNavigation() {
            // Passes whether the map renderer is currently drawing to stopRoute when the host ends
            // navigation.
            val muted = carMapRenderer.isRendering
            RouteStore.getInstance(myCarContext).stopRoute(muted)
        }

        override fun onAutoDriveEnabled() {
            // When the host enables auto drive, the default route settings are applied to the
            // route request manager.
            RouteService.RouteServiceDefaults.applyDefaultSetting(RouteRequestManager.getInstance(myCarContext))
        }

    }
}
