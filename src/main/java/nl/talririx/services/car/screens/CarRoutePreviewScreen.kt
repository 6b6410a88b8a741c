/*
 * Shows route choices to a destination on a car screen and lets the driver start navigation on one
 * of them. The lifecycle handler b stops any active navigation, readies the map overlays and pins,
 * and asks CarSessionStore to calculate routes, with this screen as the RouteCallback.
 * onRoutesCalculated sorts the result by duration, draws it on the map and turns loading off, and
 * onGetTemplate then turns the first three routes into selectable rows. Selection state is shared
 * by the list delegate, onStartNavigation and the handler l, which removes the pin overlay, clears
 * the map and may restart navigation.
 */
package nl.talririx.services.car.screens

import a1.o1_2
import text.Analytics
import android.os.CountDownTimer
import android.text.SpannableString
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.DurationSpan
import androidx.car.app.model.Item
import androidx.car.app.model.ItemList
import androidx.car.app.model.OnSelectedDelegateImpl
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import route.RouteCallback
import camera.CameraUtils
import com.google.android.gms.maps.model.LatLng
import com.mapbox.api.directions.v5.models.DirectionsRoute
import util.DimensionUtils
import errors.ErrorMapper
import events.RouteEvents
import intents.IntentHandler
import logging.Logger2
import app.eventbus.SubscriptionGroup as c_2
import app.route2.TalririxRoute as CalculatedRoute
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.data.routes.MapboxNavigationRoute
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.models.eventbuses.RouteLinesBus
import nl.talririx.models.eventbuses.car.BusCarMapEvent
import overlay.PinOverlay
import positioning.CurrentLocation
import car.maprenderer.MapRenderer
import reports.ReportsOnRouteManager
import session.CarSessionStore
import java.util.Collections
import java.util.Objects

class CarRoutePreviewScreen(
    carContext: CarContext, private val destination: Destination, private val mapRenderer: MapRenderer
) : Screen(carContext), RouteCallback, DefaultLifecycleObserver {

    companion object {
        /**
         * Each name is the key later passed to setPin, as with "user" and "destination" below, and
         * is paired with the drawable drawn for it.
         */
        val pinIcons = listOf(
            Pair("parking", R.drawable.pin_parking),
            Pair("user", R.drawable.pin_user),
            Pair("destination", R.drawable.pin_destination),
            Pair("environmental_zone", R.drawable.icon_sign_exclamation),
        )

        /**
         * Builds one list row for a route, with a duration span as the title and a distance span
         * at the end of the text.
         */
        fun CalculatedRoute.toRow(): Row {
            val durationTitleSpan =
                SpannableString(" ")

            // Routes shorter than a minute are shown as one minute
            val duration = if (durationSeconds() > 60) durationSeconds() else 60L
            durationTitleSpan.setSpan(
                DurationSpan(duration), 0, 1,
                0
            )

            // The distance span covers only the last character of this text (range length-1 to
            // length), so it follows the title and the separator.
            val distanceText = SpannableString("${title()}  \u00B7   ")
            distanceText.setSpan(
                DistanceSpan(
                    Distance.create(distance().toDouble(), 2)
                ),
                distanceText.length - 1,
                distanceText.length,
                0
            )

            val rowBuilder = Row.Builder()
            rowBuilder.d(durationTitleSpan)
            val distanceCarText = CarText.create(distanceText)
            // Throws if the spans in the text are not allowed by the TEXT_WITH_COLORS_AND_ICON
            // constraint.
            androidx.car.app.model.constraints.CarTextConstraints.TEXT_WITH_COLORS_AND_ICON.validateOrThrow(distanceCarText)
            rowBuilder.b.add(CarText.create(distanceText))

            return rowBuilder.build()
        }
    }

    /**
     * Index into the duration-sorted routes list; it is set to 0 when new routes arrive, and the
     * list delegate changes it.
     */
    private var selectedIndex: Int = 0
    /**
     * Stays null until routes arrive or a row is picked; onStartNavigation falls back to
     * routes[selectedIndex] while it is null.
     */
    private var selectedRoute: CalculatedRoute? = null
    /**
     * Only created when no location is known yet; it is cancelled in l so it can't fire after
     * teardown.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True when a route was active as this screen opened and nothing has started navigation since;
     * l then calls onStartNavigation.
     */
    private var restoreRoute = false
    /**
     * Rebuilt on every template request, so it never holds rows from an earlier route list.
     */
    private val rowItems = ArrayList<Item>()
    /**
     * Stays true until a SUCCESS response with at least one route, so the template shows its
     * loading state until then.
     */
    private var loading = true

    // All calculated routes
    private var routes = listOf<CalculatedRoute>()

    /**
     * If a drawable can't be loaded it is dropped by mapNotNull, and its name then has no icon in
     * the overlay.
     */
    private val pinOverlay = PinOverlay(
        pinIcons.mapNotNull { (name, id) ->
            carContext.getDrawable(id)?.let { name to it }
        }.toMutableList(), carContext.getColor(R.color.warning_color), 1.0f, priority = 1
    )

    private val reportsOnRouteManager = ReportsOnRouteManager(carContext)
    private val disposables = c_2()

    init {
        b.a(this)
    }

    /**
     * The order matters here: any active navigation is stopped first, then the map is reset and
     * the overlay manager prepared before the pin overlay is added and shown. After that the user
     * and destination pins are placed, routes are requested, and the camera is refitted on every
     * car map event.
     */
    override fun b(owner: LifecycleOwner) {
        restoreRoute = false

        // restoreRoute is cleared first so that it is true only when an active route exists at
        // this point.
        CarSessionStore.getInstance(carContext).activeRoute()?.run {
            restoreRoute = true
            CarSessionStore.getInstance(carContext).stopNavigation(false)
        }

        mapRenderer.mapController()?.run {
            reset()
        }

        mapRenderer.mapController()?.run {
            overlayManager?.prepare()
        }

        mapRenderer.mapController()?.run {
            overlayManager?.addOverlay(pinOverlay)
        }

        mapRenderer.mapController()?.run {
            showOverlays()
        }

        // Either pin is skipped when its coordinates are unknown; a missing destination is
        // reported later by loadRoutes.
        CurrentLocation.lastLocation?.run {
            pinOverlay.setPin("user", latitude, longitude)
        }

        destination.locationCoordinates?.run {
            pinOverlay.setPin("destination", latitude, longitude)
        }

        loadRoutes()
        disposables.a(BusCarMapEvent.carMapEventBus.b { zoomToProvidedRoutes() })
    }

    /**
     * Builder fields are assigned directly here, so each rule a valid route preview needs is
     * checked explicitly below and breaks with IllegalArgumentException or IllegalStateException.
     */
    override fun onGetTemplate(): Template = RoutePreviewNavigationTemplate.Builder().apply {
        val titleText = carContext.getString(R.string.common_routes)
        Objects.requireNonNull(titleText)
        a = CarText.create(titleText)
        androidx.car.app.model.constraints.CarTextConstraints.TEXT_ONLY.validateOrThrow(a)

        val headerAction = Action.b
        Objects.requireNonNull(headerAction)
        androidx.car.app.model.constraints.ActionsConstraints.ACTIONS_CONSTRAINTS_HEADER.validateOrThrow(Collections.singletonList(headerAction))
        e = headerAction

        val startAction = Action.Builder().apply {
            setOnClickListener { onStartNavigation() }
            setTitle(carContext.getString(R.string.start_route_btn_text))
        }.build()
        val actionTitle = startAction.e()
        if (actionTitle == null || actionTitle.d()) {
            throw IllegalArgumentException("The Action's title cannot be null or empty")
        }
        // The start action is set in both the loading and the loaded state; the final check below
        // requires it whenever the list is shown.
        c = startAction

        // Loading and a list are mutually exclusive: loading sets only b, and the other branch
        // sets only d.
        if (loading) {
            b = true
        } else {
            b = false
            val itemListBuilder = ItemList.Builder()


            if (!loading && !routes.isNullOrEmpty()) {
                // Show at most 3 routes
                val rowLimit = 3

                rowItems.clear()
                // With 5 routes only indices 0 to 2 become rows; since routes are sorted by
                // duration, these are the three fastest.
                if (routes.size > rowLimit) {
                    for (i in 0 until rowLimit) {
                        rowItems.add(routes[i].toRow())
                    }
                } else {
                    for (route in routes) {
                        rowItems.add(route.toRow())
                    }
                }

                rowItems.forEach {
                    itemListBuilder.addItem(it)
                }

                // Row positions match indices in routes because the rows were built from routes
                // starting at index 0. Picking a row updates the selection and redraws the reports
                // for that route.
                itemListBuilder.c = OnSelectedDelegateImpl { index ->
                    val route = routes[index]
                    selectedIndex = index
                    selectedRoute = route
                    reportsOnRouteManager.showReports(pinOverlay, route)
                }
            }

            val itemList = itemListBuilder.build()
            androidx.car.app.model.constraints.RowListConstraints.ROW_LIST_CONSTRAINTS_ROUTE_PREVIEW.validateOrThrow(itemList)
            // Each item must be a Row, and a row is rejected when o1_2.v finds neither a
            // DistanceSpan nor a DurationSpan on it.
            for (item in itemList.a()) {
                if (item !is Row) {
                    throw IllegalArgumentException("Item in the list is not a Row")
                }
                if (!o1_2.v(item, DistanceSpan::class.java) && !o1_2.v(item, DurationSpan::class.java)) {
                    throw IllegalArgumentException("All rows must have either a distance or duration span attached to either its title or texts")
                }
            }
            for (item in itemList.a()) {
                if (item !is Row) {
                    throw IllegalArgumentException("Item in the list is not a Row")
                }
                if (item.a() != null && item.c() == 2) {
                    throw IllegalArgumentException("Rows must only use small-sized images")
                }
            }
            // A non-empty list must have the selection delegate. loading is only false after a
            // non-empty result, so the branch above always sets it here.
            if (!itemList.a().isEmpty() && itemList.c() == null) {
                throw IllegalArgumentException("The OnSelectedListener must be set for the route list")
            }
            d = itemList
        }

        val hasItemList = d != null
        val isLoading = b
        // Throws if loading and a list are both set, or neither is.
        if (isLoading == hasItemList) {
            throw IllegalStateException("Template is in a loading state but a list is set, or vice versa")
        }
        if (!isLoading && c == null) {
            throw IllegalStateException("The navigation action cannot be null when the list is not in a loading state")
        }
    }.let { RoutePreviewNavigationTemplate(it) }

    /**
     * Clears restoreRoute so that l does not start navigation a second time after this call.
     */
    fun onStartNavigation() {
        restoreRoute = false
        // When no row was picked, the route at selectedIndex is used, which is 0 (the fastest)
        // after a fresh calculation.
        if (selectedRoute == null && routes.isNotEmpty()) {
            selectedRoute = routes[selectedIndex]
        }
        selectedRoute?.let {
            CarSessionStore.getInstance(carContext).startNavigation(it)

            Analytics.logEvent(
                "Route-VolgRoute",
                StringParam("type", "navigation"),
                StringParam("source", "overview"),
                StringParam("platform", "android auto"),
                StringParam("destinationType", destination.destinationGroupName().lowercase())
            )
        }
        (carContext.getCarService("screen") as ScreenManager).d()
    }

    /**
     * Cancels any pending location wait, restarts navigation when a route was active on entry, and
     * then takes down the map state.
     */
    override fun l(owner: LifecycleOwner) {
        countDownTimer?.cancel()
        // This calls onStartNavigation, which starts the currently selected route or the first
        // one, not necessarily the route that was active before.
        if (restoreRoute) {
            onStartNavigation()
            restoreRoute = false
        }

        mapRenderer.mapController()?.run {
            overlayManager?.let { manager ->
                synchronized(manager) {
                    val style = manager.style
                    if (style != null) {
                        try {
                            pinOverlay.removeStyle(style)
                        } catch (e: Exception) {
                            DimensionUtils.logError("[MapboxOverlayManager] Exception removing style for overlay: $e")
                        }
                    }
                    manager.overlays.remove(pinOverlay)
                }
            }
        }
        mapRenderer.mapController()?.run {
            overlayManager?.release()
        }
        mapRenderer.mapController()?.run { IntentHandler.clearRoutes(this) }

        mapRenderer.mapController()?.run {
            reset()
        }

        disposables.c()
    }

    /**
     * A message resource of 0 from ErrorMapper gives an empty toast text rather than a failed
     * string lookup.
     */
    fun showErrorAndClose(response: CalculateRouteResponse) {
        val messageRes = ErrorMapper.messageRes(response)
        Objects.requireNonNull(carContext)
        CarToast.makeText(carContext,
            if (messageRes == 0) "" else carContext.getString(messageRes),
            1).show()

        (carContext.getCarService("screen") as ScreenManager).b()
    }

    fun loadRoutes() {
        RouteLinesBus.busRouteLines().a(null)

        // With no known location yet, this waits up to 10 seconds, checking once a second. If a
        // location shows up at, for example, the third tick, loadRoutes runs again and now reaches
        // calculateRoutes, and the timer is cancelled. If no location appears by the end, the
        // screen reports ERROR_NO_LOCATION and closes.
        val currentLocation = CurrentLocation.lastLocation ?: kotlin.run {
            // Cancels any earlier timer so repeated calls never leave two timers running.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(10000, 1000) {
                override fun onFinish() {
                    showErrorAndClose(CalculateRouteResponse.ERROR_NO_LOCATION)
                    RouteEvents.onRouteFailed()
                }

                override fun onTick(millisUntilFinished: Long) {
                    CurrentLocation.lastLocation?.let {
                        loadRoutes()
                        cancel()
                    }
                }
            }.start()
            return
        }

        val destinationCoordinates = destination.locationCoordinates
        // Without destination coordinates no request can be built, so the screen closes with
        // ERROR_OTHER.
        if (destinationCoordinates == null) {
            showErrorAndClose(CalculateRouteResponse.ERROR_OTHER)
            return
        }

        CarSessionStore.getInstance(carContext).calculateRoutes(

            CalculateRouteRequest(
                currentLocation.latitude,
                currentLocation.longitude,
                destinationCoordinates.latitude,
                destinationCoordinates.longitude,
                RouteRequestSource.ANDROID_AUTO,
                rawLocationName = destination.locationName ?: "",
            ).apply {
                setDestinationItemId(destination.destinationID.toInt())
                // Asks for alternative routes as well, which gives the list more than one row to
                // choose from.
                setAlternativeRoute(true)
            }, this@CarRoutePreviewScreen
        )
    }

    /**
     * A null response is treated as ERROR_OTHER. SUCCESS with a null or empty list closes the
     * screen with ERROR_NO_ROUTES_FOUND, and any other response closes it with that same response.
     */
    override fun onRoutesCalculated(
        response: CalculateRouteResponse?, list: List<CalculatedRoute>?, calculateRouteRequest: CalculateRouteRequest
    ) {
        val returnValue: CalculateRouteResponse = response ?: CalculateRouteResponse.ERROR_OTHER

        when (returnValue) {
            CalculateRouteResponse.SUCCESS -> {
                if (!list.isNullOrEmpty()) {
                    Logger2.logEvent("Route-RouteOptionsLoaded")

                    selectedIndex = 0
                    loading = false
                    // Sorted ascending by duration: 900, 600 and 1200 seconds become 600, 900 and
                    // 1200, so index 0 is the fastest.
                    this.routes = list.sortedBy { it.durationSeconds() }.toCollection(ArrayList())

                    // Set selectedRoute to the selectedIndex route
                    selectedRoute = routes[selectedIndex]

                    // Set routes in the map renderer
                    mapRenderer.mapController()?.run {
                        // Only routes whose navigationRoute is a MapboxNavigationRoute give a
                        // DirectionsRoute to draw; the others are left out of what showRoutes
                        // receives.
                        val directionsRoutes = routes.mapNotNull {
                            it.navigationRoute.run {
                                (this as? MapboxNavigationRoute)?.nativeRoute as DirectionsRoute?
                            }
                        }
                        showRoutes(selectedIndex, directionsRoutes)
                    }
                    selectedRoute?.let {
                        reportsOnRouteManager.showReports(pinOverlay, it)
                    }

                    zoomToProvidedRoutes()
                    e()
                } else {
                    showErrorAndClose(CalculateRouteResponse.ERROR_NO_ROUTES_FOUND)
                }
            }

            else -> showErrorAndClose(returnValue)
        }
    }

    /**
     * Gathers every point of every route and frames them all. It is called after a calculation and
     * on each car map event, and does nothing while routes is empty.
     */
    fun zoomToProvidedRoutes() {
        val targets = arrayListOf<LatLng>().let {
            for (provided in routes) {
                it.addAll(provided.points())
            }
            it.map {
                Target(it.latitude, it.longitude)
            }
        }

        // Two or more points are fitted together with fitTargets. A single point is centred with
        // CameraUtils.zoomTo at zoom 14, and zero points leave the camera as it is.
        if (targets.size > 1) {
            mapRenderer.mapController()?.fitTargets(25, targets)
        } else if (targets.size == 1) {
            mapRenderer.mapController()?.let {
                CameraUtils.zoomTo(it, targets.first(), 14.0f)
            }
        }
    }

    /**
     * Left empty on purpose, since reroutes are not shown on this screen.
     */
    override fun onRerouteCalculated(
        response: CalculateRouteResponse, route: CalculatedRoute, request: CalculateRouteRequest
    ) {
    }

    override fun g(owner: LifecycleOwner) {
    }

    override fun i(owner: LifecycleOwner) {
    }

    override fun k(owner: LifecycleOwner) {
    }

    override fun o(owner: LifecycleOwner) {
    }
}
