/*
 * Shows route options to a destination in the car UI and lets the driver pick one and start
 * navigation. In onCreate it stops any running route and records that in hadActiveNavigation. It
 * then clears the map overlays, pins the destination and asks RouteServiceImpl for routes, with
 * this screen as the RouteCallback, and onResume repeats the request every minute.
 * onRouteCalculated sorts the routes, draws them, fits the camera and invalidates, so
 * onGetTemplate rebuilds with the rows showing. selectRoute and startNavigation share routes,
 * selectedIndex and selectedRoute, and onDestroy restarts a route stopped on entry and restores
 * the default overlays and camera.
 */
package app.car.screens

import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.OptIn
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.annotations.ExperimentalCarApi
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.DurationSpan
import androidx.car.app.model.ForegroundCarColorSpan
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapWithContentTemplate
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks4.RouteReportOverlayManager
import app.car.callbacks.FeatureFlags
import app.core.RouteEncoder
import app.coroutines.CoroutineLauncher.launch as launchCoroutine
import app.dispatch3.MapOverlayManager
import app.eventbus.SubscriptionGroup
import app.location.cache.LocationCache
import app.map.camera.resetCamera
import app.map.controller.AddDefaultOverlaysCoroutine
import app.map.controller.RemoveAllOverlaysCoroutine
import app.map.controller.RemoveOverlayCoroutine
import route.RouteCallback
import kotlinx.coroutines.CoroutineScope
import routeservice.RouteServiceImpl
import app.route2.TalririxRoute
import app.ui2.getRouteErrorStringRes
import car.maprenderer.MapRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import nl.talririx.R
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.models.eventbuses.car.BusCarMapEvent
import text.Analytics
import java.util.Locale

class RoutePreviewScreen(
    carContext: CarContext,
    private val destination: Destination,
    private val mapRenderer: MapRenderer
) : Screen(carContext), RouteCallback, DefaultLifecycleObserver {

    companion object {
        /**
         * Key-to-drawable pairs given to MapOverlayManager; onCreate adds a marker whose id,
         * "destination", is one of these keys.
         */
        val PIN_ICONS = listOf(
            "parking" to R.drawable.pin_parking,
            "destination" to R.drawable.pin_destination,
            "environmental_zone" to R.drawable.icon_sign_exclamation,
        )
    }

    /**
     * Stays true until a successful onRouteCalculated; while true, both templates show their
     * loading state and buildRouteList adds no rows.
     */
    private var loading = true
    /**
     * Holds the routes sorted by remainingSeconds, fastest first, and is replaced as a whole on
     * each successful calculation.
     */
    private var routes = mutableListOf<TalririxRoute>()
    /**
     * Index into routes; buildRouteRow reads it to decide which row gets the start button, and the
     * map receives it along with the route lines.
     */
    @JvmField var selectedIndex = 0
    /**
     * Route that startNavigation starts; while it is null, startNavigation falls back to
     * routes[selectedIndex].
     */
    private var selectedRoute: TalririxRoute? = null

    /**
     * Retry countdown used only while no cached location exists; see requestRoute.
     */
    private var refreshTimer: CountDownTimer? = null
    /**
     * Set when opening this screen stopped an ongoing route, so onDestroy can restart navigation
     * if the user leaves without confirming.
     */
    private var hadActiveNavigation = false
    /**
     * The one-minute refresh loop from onResume; it is cancelled in onDestroy and when navigation
     * starts.
     */
    private var routeJob: Job? = null

    /**
     * Built at construction; a pin whose drawable cannot be loaded is left out, and so is every
     * pin when the map controller or its context is null.
     */
    private val routeOverlay = MapOverlayManager(
        PIN_ICONS.mapNotNull { (key, resId) ->
            mapRenderer.mapController?.context?.getDrawable(resId)?.let { key to it }
        },
    )
    private val routeRenderer = RouteReportOverlayManager(carContext)

    /**
     * Collects the event-bus subscriptions made in onCreate so that onDestroy can drop them
     * together.
     */
    private val subscriptions = SubscriptionGroup()

    init {
        // Registering itself makes the DefaultLifecycleObserver callbacks below follow this
        // Screen's lifecycle.
        lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // A running route is stopped so the preview can use the map; the flag lets onDestroy
        // resume it.
        hadActiveNavigation = false
        if (RouteServiceImpl.getInstance(carContext).getCurrentRoute() != null) {
            hadActiveNavigation = true
            RouteServiceImpl.getInstance(carContext).stopRoute(false)
        }

        mapRenderer.mapController?.clearRoute()
        // Existing overlays are cleared through the controller's coroutine queue before this
        // screen's own overlay is added.
        mapRenderer.mapController?.let { it.scope.enqueue(RemoveAllOverlaysCoroutine(it, null) as suspend CoroutineScope.() -> Unit) }
        mapRenderer.mapController?.addOverlay(routeOverlay)
        mapRenderer.mapController?.freeLook()
        // No pin is placed when the destination has no location; requestRoute then ends the screen
        // with ERROR_OTHER.
        destination.location?.let { loc ->
            routeOverlay.addMarker(
                id = "destination",
                lat = loc.latitude,
                lng = loc.longitude,
                anchor = MapOverlayManager.OverlayAnchor.BOTTOM,
            )
        }

        requestRoute()

        // Each car map event fits the camera again to whatever routes are currently held.
        BusCarMapEvent.carMapEventBus
            .subscribe { fitCameraToRoutes() }
            .also { subscriptions.addSubscription(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The refresh loop and any location retry are stopped first, so requestRoute does not run
        // again after the screen is gone.
        routeJob?.cancel()
        refreshTimer?.cancel()
        // Leaving without confirming restarts the route that onCreate stopped.
        if (hadActiveNavigation) {
            startNavigation()
            hadActiveNavigation = false
        }
        // Removing this overlay and restoring the default overlays are enqueued in that order,
        // then the camera and route lines are reset.
        mapRenderer.mapController?.let { it.scope.enqueue { RemoveOverlayCoroutine(it, routeOverlay).invoke() } }
        mapRenderer.mapController?.let { it.scope.enqueue { AddDefaultOverlaysCoroutine(it).invoke() } }
        mapRenderer.mapController?.resetCamera()
        mapRenderer.mapController?.clearRoute()

        subscriptions.unsubscribeAll()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Cancelling before relaunching keeps a single refresh loop when the screen resumes more
        // than once.
        routeJob?.cancel()
        routeJob = launchCoroutine(Dispatchers.Main) {
            while (true) {
                // The delay comes first, so the first refresh happens 60 seconds after resume; the
                // initial request is made in onCreate.
                delay(60_000L)
                requestRoute()
            }
        }
    }

    // Request 1 - Calculate routes
    private fun requestRoute() {
        // Routing starts from the last cached location, and because this screen is passed as the
        // callback, results arrive in onRouteCalculated.
        val loc = LocationCache.lastLocation
        // With no location, a 10-second timer polls the cache once per second. The first tick that
        // finds a location re-enters requestRoute and cancels the timer. After ten seconds with
        // none, the screen shows ERROR_NO_LOCATION and pops.
        if (loc == null) {
            // Any earlier countdown is cancelled so that only one retry timer runs.
            refreshTimer?.cancel()
            refreshTimer = object : CountDownTimer(10_000L, 1_000L) {
                override fun onTick(millisUntilFinished: Long) {
                    if (LocationCache.lastLocation != null) {
                        requestRoute()
                        cancel()
                    }
                }

                override fun onFinish() {
                    showRouteError(CalculateRouteResponse.ERROR_NO_LOCATION)
                    RouteEncoder.LOG?.error("[NAVIGATION_ERROR] " + "Route calculation failed, no current location can be found.")
                }
            }.start()
            return
        }
        val destLoc = destination.location
        // A destination without coordinates cannot be routed, so the screen reports ERROR_OTHER
        // and pops.
        if (destLoc == null) {
            showRouteError(CalculateRouteResponse.ERROR_OTHER)
            return
        }

        val service = RouteServiceImpl.getInstance(carContext)

        service.requestRoute(
            CalculateRouteRequest(
                loc.latitude,
                loc.longitude,
                destLoc.latitude,
                destLoc.longitude,
                RouteRequestSource.ANDROID_AUTO,
                locationToName = destination.locationName,
                bearing = if (loc.hasBearing()) loc.bearing else null,
            ).apply {
                destinationItemId = destination.destinationID.toInt()
                alternativeRoute = true
            },
            this,
        )
    }

    // Callback when route request 1 was completed.
    // This does not mean that the user has started the route
    override fun onRouteCalculated(response: CalculateRouteResponse?, routeList: ArrayList<TalririxRoute>?) {
        // A null response counts as ERROR_OTHER; any response other than SUCCESS shows its error
        // toast and pops the screen.
        val r = response ?: CalculateRouteResponse.ERROR_OTHER
        if (r != CalculateRouteResponse.SUCCESS) {
            showRouteError(r)
            return
        }

        // A success that carries a null or empty list is reported as ERROR_NO_ROUTES_FOUND.
        if (routeList.isNullOrEmpty()) {
            showRouteError(CalculateRouteResponse.ERROR_NO_ROUTES_FOUND)
            return
        }

        Analytics.logEvent(carContext, "Route_RouteOptionsLoaded", emptyMap())

        // Select the first route by default
        selectRoute(0)

        loading = false
        // Routes are ordered by remainingSeconds, so times of 900, 600 and 1200 become 600, 900,
        // 1200 and index 0 is the fastest; selectRoute(0) above already set selectedIndex to 0.
        routes = routeList.sortedBy { it.remainingSeconds }.toMutableList()
        selectedRoute = routes[selectedIndex]

        mapRenderer.mapController?.let { controller ->
            val directionsRoutes = routes.mapNotNull { it.route.nativeRoute }
            controller.showRoutes(selectedIndex, ArrayList(directionsRoutes))
        }
        // attachOverlay receives routeList in the order the service delivered it, not the sorted
        // routes copy.
        routeRenderer.attachOverlay(routeOverlay, routeList)
        selectedRoute?.let { routeRenderer.setCurrentRoute(it) }
        fitCameraToRoutes()
        // The host then asks for a new template, which now shows the route rows because loading is
        // false.
        invalidate()
    }

    /**
     * Per-route errors are ignored; only calculation results drive this screen.
     */
    override fun onRouteError(route: TalririxRoute?) {}

    /**
     * Every error path ends here, with a long toast naming the error and then a pop that destroys
     * this screen.
     */
    private fun showRouteError(response: CalculateRouteResponse) {
        CarToast.makeText(carContext, response.getRouteErrorStringRes(), CarToast.LENGTH_LONG).show()
        (carContext.getCarService("screen") as ScreenManager).pop()
    }

    // User selected a new route
    fun selectRoute(index: Int) {
        // selectedIndex is stored even before routes exist, and selectedRoute changes only when
        // there are routes to index.
        selectedIndex = index
        if (routes.isNotEmpty()) {
            selectedRoute = routes[index]
        }
        // With a route chosen, the route markers and map lines are redrawn with the new selected
        // index.
        selectedRoute?.let { route ->
            routeRenderer.setCurrentRoute(route)
            mapRenderer.mapController?.let { controller ->
                val directionsRoutes = routes.mapNotNull { it.route.nativeRoute }
                controller.showRoutes(selectedIndex, ArrayList(directionsRoutes))
            }
        }
        // The template rebuild is posted to the main dispatcher, so the next template reflects the
        // selection, including which row carries the start button.
        launchCoroutine(Dispatchers.Main) { invalidate() }
    }

    /** Confirms the selected route: navigation starts on it. */
    fun confirmSelection() = startNavigation()

    /**
     * With no routes, nothing is started, but the screen stack is still popped to "ROOT".
     */
    private fun startNavigation() {
        // The flag is cleared first so that onDestroy, which runs after the pop below, does not
        // start navigation a second time.
        hadActiveNavigation = false
        if (selectedRoute == null && routes.isNotEmpty()) {
            selectedRoute = routes[selectedIndex]
        }
        selectedRoute?.let { route ->
            RouteServiceImpl.getInstance(carContext).startRoute(route)
            Analytics.logEventWithParams(
                carContext,
                "Route_VolgRoute",
                "type" to "navigation",
                "source" to "overview",
                "platform" to "android auto",
                "destinationType" to destination.destinationGroupName().lowercase(),
            )
        }
        (carContext.getCarService("screen") as ScreenManager).popTo("ROOT")
        // The refresh loop is stopped so that no further route requests follow once navigation has
        // started.
        routeJob?.cancel()
    }

    /**
     * Collects every GPS point of every held route: two or more points fit the camera to their
     * bounds, exactly one centres it at zoom 14, and none leaves the camera as it is.
     */
    fun fitCameraToRoutes() {
        val allPoints = routes
            .flatMap { it.route.gpsPath }
            .map { Target(it.latitude, it.longitude) }

        if (allPoints.size > 1) {
            val controller = mapRenderer.mapController
            // The fit is skipped until the map is initialized; the subscription made in onCreate
            // runs it again on later map events.
            if (controller == null || !controller.isMapInitialized) return

            val boundsBuilder = org.maplibre.android.geometry.LatLngBounds.Builder()
            allPoints.forEach { boundsBuilder.include(org.maplibre.android.geometry.LatLng(it.lat, it.lng)) }
            // Bearing and tilt are set to 0, and each controller padding value gets 25 added, so a
            // padding of 100 becomes 125 and the routes keep a margin from the edges.
            val update = org.maplibre.android.camera.CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(),
                0.0,
                0.0,
                controller.padding[0] + 25,
                controller.padding[1] + 25,
                controller.padding[2] + 25,
                controller.padding[3] + 25,
            )
            controller.mapLibreMap.moveCamera(update)
        } else if (allPoints.size == 1) {
            mapRenderer.mapController?.setCamera(allPoints.first(), tilt = null, bearing = null, zoom = 14.0f)
        }
    }

    @OptIn(ExperimentalCarApi::class)
    override fun onGetTemplate(): Template {
        // With the flag on and car API level 7 or higher, the routes go in a list inside a
        // map-with-content template. Otherwise, a route preview template with one shared navigate
        // action is used.
        if (FeatureFlags.enableMapWithContentTemplates && carContext.carAppApiLevel >= 7) {
            val templateBuilder = ListTemplate.Builder()
                .setTitle(carContext.getString(R.string.common_routes))
                .setHeaderAction(Action.BACK)
            templateBuilder.setLoading(loading)

            if (!loading) {
                templateBuilder.setSingleList(buildRouteList())
            }

            return if (FeatureFlags.enableMapWithContentTemplates && carContext.carAppApiLevel >= 7) {
                MapWithContentTemplate.Builder()
                    .setContentTemplate(templateBuilder.build())
                    .build()
            } else {
                templateBuilder.build()
            }
        }

        val builder = RoutePreviewNavigationTemplate.Builder()
            .setTitle(carContext.getString(R.string.common_routes))
            .setHeaderAction(Action.BACK)
            .setNavigateAction(
                Action.Builder()
                    .setOnClickListener(::startNavigation)
                    .setTitle(carContext.getString(R.string.start_route_btn_text))
                    .build(),
            )
        // While loading, no item list is set, so the host shows its loading indicator instead.
        builder.setLoading(loading)

        if (!loading) {
            builder.setItemList(buildRouteList())
        }

        return builder.build()
    }

    /**
     * Adds at most three rows, fastest first because routes is sorted, so five routes give rows 0,
     * 1 and 2.
     */
    private fun buildRouteList(): ItemList {
        val listBuilder = ItemList.Builder()
        val rows = mutableListOf<Row>()
        if (!loading && routes.isNotEmpty()) {
            if (routes.size > 3) {
                for (i in 0..2) {
                    val row = buildRouteRow(routes[i], i)
                    rows.add(row)
                }
            } else {
                routes.forEachIndexed { index, item ->
                    val row = buildRouteRow(item, index)
                    rows.add(row)
                }
            }

            // Apply rows to builder
            rows.forEach { listBuilder.addItem(it) }
            // Only the route preview template uses the list's selection listener; map-with-content
            // rows get their own click listeners.
            if (!FeatureFlags.enableMapWithContentTemplates || carContext.carAppApiLevel < 7) {
                listBuilder.setOnSelectedListener(::selectRoute)
            }
        }
        return listBuilder.build()
    }

    private fun buildRouteRow(item: TalririxRoute, index: Int): Row {
            // The one-space title carries a DurationSpan, which the host renders as the trip time;
            // anything at or below 60 seconds shows as 60, so 45 s becomes 60.
            val titleBuilder = SpannableString(" ") // Cannot be empty
            titleBuilder.setSpan(
                DurationSpan.create(if (item.remainingSeconds > 60L) item.remainingSeconds else 60L),
                0,
                1,
                0,
            )
            // The distance span is placed on the last character of this text, the trailing space
            // after the ETA and separator.
            val titleSuffix = SpannableString("${item.formatEtaTime()}  ·   ")
            // Above 1000 m, the distance becomes whole kilometres with unit 2 (kilometres), so
            // 12345 m gives 12.345, shown as 12. Otherwise it stays in metres with unit 1, for
            // example 850.
            val distance = if (item.route.distanceInMeters > 1000) {
                val distanceKm = item.route.distanceInMeters.toFloat() / 1000f
                val formatted = if (distanceKm < 1.0f) {
                    String.format(Locale.ENGLISH, "%.1f", distanceKm)
                } else {
                    distanceKm.toInt().toString().replace('.', ',')
                }
                DistanceSpan.create(Distance.create(formatted.toDouble(), 2))
            } else {
                DistanceSpan.create(Distance.create(item.route.distanceInMeters.toDouble(), 1))
            }
            titleSuffix.setSpan(
                distance,
                titleSuffix.length - 1,
                titleSuffix.length,
                0,
            )
            val buttonText = carContext.getString(R.string.start_route_btn_text)
            val linkButtonText = SpannableString(buttonText)
            linkButtonText.setSpan(ForegroundCarColorSpan.create(CarColor.BLUE), 0, linkButtonText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val rowBuilder = Row.Builder()
                .setTitle(titleBuilder)
                .addText(titleSuffix)

            // On this path, tapping a row selects it and invalidates, which moves the start button
            // to that row in the next template.
            if (FeatureFlags.enableMapWithContentTemplates && carContext.carAppApiLevel >= 7) {
                // Only the selected row gets an action (button)
                if (selectedIndex == index) {
                    val action = Action.Builder()
                        .setTitle(carContext.getString(R.string.start_route_btn_text))
                        .setIcon(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.arrowright_white)).build())
                        .setOnClickListener {
                            // Selecting first makes startNavigation use this row's route.
                            selectRoute(index)
                            startNavigation()
                        }
                        .build()
                    rowBuilder.addAction(action)
                }
                // Clicking the row only selects the route
                rowBuilder.setOnClickListener { selectRoute(index) }
            }

            return rowBuilder.build()

    }
}
