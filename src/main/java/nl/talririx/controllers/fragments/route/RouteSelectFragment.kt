/*
 * Lets the user choose between calculated routes to a destination and then start one. onStart
 * calls calculateRoutes, which waits for a cached location, resolves the destination's coordinates
 * and passes a request to DefaultRouteCalculator with this fragment as the callback.
 * onRoutesCalculated then fills the pager with one RouteOptionFragment per route, draws the route
 * lines and duration balloons through MapController and PinOverlay, and starts the parking and
 * warning lookups. The fields routes, selectedRoute, fragments and the overlay's marker ids are
 * shared by these steps. onViewCreated must build simpleOverlay, mapController and
 * reportsOnRouteManager before any of them run, and map drawing waits for isMapLoaded.
 */
package nl.talririx.controllers.fragments.route

import text.Analytics
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.base.ui.BaseViewBindingFragment as BaseBindingFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.util.VisibilityAnimatorListener
import app.location.cache.LocationCache as LocationState
import app.location.cache.RoadWarningState
import device.isPortrait
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdvice
import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdviceResponse
import com.google.android.gms.maps.model.LatLng
import app.util.dpToPxInt
import com.google.maps.android.ui.IconGenerator
import com.mapbox.api.directions.v5.models.DirectionsRoute
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback
import common.FeatureFlags
import common.LocationUpdates
import databinding.RouteSelectBinding
import bindings.ActivityRouteTwoBinding
import androidx.appcompat.app.AlertDialog
import app.ui2.getRouteErrorStringRes
import favorites.FavoriteDialog
import app.parking3.ParkingLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.FileLogger
import mapcontrol.MapController
import mapevents.MapEventListener
import mapstyle.MapSettings
import monitoring.Monitoring
import nl.talririx.R
import nl.talririx.controllers.activities.route.RouteActivity
import nl.talririx.controllers.activities.route.RouteActivityViewModel
import nl.talririx.fmcore.data.databases.NavigationDatabasesManager
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.data.routes.HypervisorNavigationRoute
import nl.talririx.fmcore.models.data.routes.MapboxNavigationRoute
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.eventbuses.RouteLinesBus
import overlay.PinOverlay
import overlay.ShapeIdFilter
import parkingadvice.ParkingAdviceUtils
import parkingdialog.ParkingAdviceDialog
import parkingguidance.ParkingGuidanceState
import reports.ReportsOnRouteManager
import routecalculator.DefaultRouteCalculator
import routeinfo.RouteUtils
import app.route2.TalririxRoute as CalculatedRoute
import routeselect.DestinationLocationResolver
import routeselect.DestinationParkingCallback
import routeselect.ParkingDialogListener
import routeselect.ParkingHintClickAction
import nl.talririx.controllers.fragments.route.RouteErrorFragment
import routeselect.RouteFragmentAdapter
import nl.talririx.controllers.fragments.route.RouteLoaderFragment as RouteLoadingFragment
import routeselect.RouteOptionFragment
import routeselect.RouteOptionSelectedCallback
import routeselect.RoutePageChangeListener
import routeselect.RouteSelectFragmentArgs
import routeselect.SelectedRouteCallback
import routeselect.StartRouteCallback
import routeselect.StartRouteProgressListener
import routeselect.WarningMessageTask
import routing.RouteCalculators
import session.SessionProviders
import app.util.GeoUtils
import util.SafeCalls
import vehicle3.VehicleProfileManager
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Screen for selecting the route to the destination.
 */
class RouteSelectFragment :
    BaseBindingFragment<RouteSelectBinding>(),
    RouteCalculators.OnRoutesCalculatedCallback,
    MapEventListener,
    OnMapReadyCallback {

    /**
     * Navigation arguments: onCreate copies the destination from here, and startRouteDisabled
     * decides whether the start button gets its progress listener.
     */
    val args by navArgs<RouteSelectFragmentArgs>()

    /**
     * View model scoped to the host activity; onCreate resets its loading and searching flags when
     * this screen opens.
     */
    val routeViewModel: RouteActivityViewModel by activityViewModels()

    /**
     * Helper variable for keeping track the destination.
     */
    lateinit var destination: Destination

    // UI references
    lateinit var mapView: MapView

    /**
     * Created in onViewCreated, wired to mapView and simpleOverlay; it draws the route lines and
     * moves the camera.
     */
    lateinit var mapController: MapController
    /**
     * Single overlay for the user and destination pins, route balloons, parking pins and warning
     * markers; marker names must match a PIN_ICONS key or an icon registered with addIcon.
     */
    lateinit var simpleOverlay: PinOverlay
    /**
     * Set to the first route when results arrive; drawRoutes compares each route against it to
     * pick the blue balloon and the highlighted line.
     */
    var selectedRoute: CalculatedRoute? = null

    // Timers & waiters
    var countDownTimer: CountDownTimer? = null

    // Status checkers
    var reportsOnRouteManagerDisabled = false
    /**
     * Assigned in onViewCreated; updateFragmentViews and onSaveInstanceState call
     * notifyDataSetChanged on it after changing the fragments list.
     */
    lateinit var routeAdapter: RouteFragmentAdapter
    /**
     * Shows the reports along a route on simpleOverlay whenever the selection changes.
     */
    lateinit var reportsOnRouteManager: ReportsOnRouteManager
    /**
     * Post-incremented inside the analytics call, so the first tapped parking pin reports 0, the
     * second 1.
     */
    var parkingsTapped = 0

    // Helper variables
    var menuHeight: Int? = null
    /**
     * Used as an overlay marker id that updateSelectedRouteInfo removes before warnings are
     * recomputed.
     */
    var overlayHeight: Int? = null
    /**
     * Set by both onMapReady and onMapLoaded; drawRoutes and zoomToRoutes log a warning and do
     * nothing while it is false.
     */
    var isMapLoaded = false
    /**
     * Captured in onPrepareOptionsMenu; night-mode updates can arrive before that, so readers
     * check isInitialized first.
     */
    lateinit var menu: Menu
    /**
     * Latest successful result; drawRoutes, zoomToRoutes and the page indicator all read this
     * list.
     */
    var routes: List<CalculatedRoute> = ArrayList()
    /**
     * Pages shown in the route pager, starting with a single loading page; updateFragmentViews
     * replaces the contents wholesale.
     */
    val fragments: ArrayList<Fragment> = arrayListOf(RouteLoadingFragment())
    /**
     * Balloon marker ids from the previous drawRoutes call, removed at the start of the next one
     * so balloons do not pile up.
     */
    var markerIds: ArrayList<Int> = ArrayList()
    /**
     * Parking pin id to its advice; showParkingMarkers removes all these pins and clears the map
     * before adding the new set.
     */
    var parkingTripAdviceMarkerIds = HashMap<Int, ParkingsTripAdvice>()
    /**
     * Keyed by route; when it is non-empty and parking guidance is enabled, zoomToRoutes reserves
     * the larger hint padding.
     */
    val parkingResponses = HashMap<CalculatedRoute, ParkingsTripAdviceResponse>()

    // Elapsed realtime used for timing the parking taps, -1 when unset.
    var routeStartedAt: Long = -1

    /**
     * Background job that builds the warning message for the selected route; it is cancelled
     * before a new one starts and when the view is destroyed.
     */
    private var warningJob: Job? = null

    /**
     * Inflates without attaching to the parent; the base fragment is left to attach the returned
     * root.
     */
    override fun setBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
    ): RouteSelectBinding {
        val binding = RouteSelectBinding.inflate(layoutInflater, group, false)
        return binding
    }

    /**
     * Detaching the listener stops map callbacks from reaching this fragment, and the shared lead
     * generator list is emptied for the next screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapController.mapboxMapListener = null
        ParkingGuidanceState.leadGenerators.clear()
    }

    /**
     * The warning job is cancelled first because it holds the binding; the map view is only
     * stopped if onViewCreated got far enough to assign it.
     */
    override fun onDestroyView() {
        warningJob?.cancel()
        warningJob = null
        if (this::mapView.isInitialized) {
            mapView.onStop()
            mapView.onDestroy()
        }
        super.onDestroyView()
    }

    /**
     * Falls back to an empty title when the fragment is not attached to a context.
     */
    override fun getPageTitle(): String {
        val context: Context? = getContext()
        return if (context != null) context.getString(R.string.common_routes) else ""
    }

    /**
     * Map callbacks
     */
    override fun onMapReady(mapboxMap: MapLibreMap) {
        // The controller gets the map before the loaded flag is set, since drawRoutes relies on
        // the controller having it.
        mapController.init(mapboxMap)
        isMapLoaded = true
    }

    override fun onMapLoaded() {
        isMapLoaded = true

        // Without a cached user location or a destination location no pins are placed and no zoom
        // happens.
        val origin = LocationState.lastLocation ?: return
        val destinationLocation = destination.location ?: return

        // Posted so the camera fit runs later on the UI thread, after the current work, rather
        // than inside the map callback.
        mapView.post {
            zoomToRoutes(false)
        }

        // The names "user" and "destination" match PIN_ICONS entries, which supply the pin images.
        simpleOverlay.addMarker("user", origin.latitude, origin.longitude, false)
        simpleOverlay.addMarker("destination", destinationLocation.latitude, destinationLocation.longitude, false)
    }

    override fun onPOIClick(pin: FMMapPin?) {}
    override fun onPOIDidHide(pin: FMMapPin?) {}
    override fun onRouteClick(target: Target?) {}
    override fun onLongClick(target: Target?) {}

    override fun onMapTouched() {
        // Any touch on the map resets the progress state of the start buttons.
        requestFocus()
    }

    override fun onMapIdle() {}

    override fun onFadeReview(fadeReview: Boolean) {}

    override fun onRoutesCalculated(
        rCR: CalculateRouteResponse?,
        routes: List<CalculatedRoute>?,
        request: CalculateRouteRequest?,
    ) {
        // A null response is treated as ERROR_OTHER; any non-success response or an empty list
        // goes to the error page or dialog and stops here.
        val response = rCR ?: CalculateRouteResponse.ERROR_OTHER

        if (response != CalculateRouteResponse.SUCCESS) {
            showRouteError(response)
            return
        }

        if (routes == null || routes.size <= 0) {
            showRouteError(CalculateRouteResponse.ERROR_NO_ROUTES_FOUND)
            return
        }

        // Tracked before the isAdded check, so the event is recorded even when the fragment has
        // already been detached.
        Analytics.trackEvent("Route-RouteOptionsLoaded", HashMap())
        if (!isAdded) return

        val binding: RouteSelectBinding = binding ?: return

        binding.loaderView?.visibility = View.GONE
        this.routes = routes
        // The first route is selected by default, which is also pager page 0.
        selectedRoute = routes[0]

        // This local list shadows the field; updateFragmentViews copies it into the field and
        // refreshes the adapter.
        val fragments = ArrayList<Fragment>()

        for (route in routes) {
            val fragment = RouteOptionFragment()
            fragment.route = route
            fragment.onRouteSelected = RouteOptionSelectedCallback(this)
            fragments.add(fragment)
        }

        updateFragmentViews(fragments)

        // The toolbar title uses the request's destination name when it is non-empty; otherwise it
        // reads "route" for one result and "routes" for several.
        request?.locationToName
            ?.takeIf(String::isNotEmpty)?.also { name ->
                (activity as? RouteActivity)?.let {
                    (it.binding as ActivityRouteTwoBinding).toolbarRoute.setTitleText(name)
                }
            } ?: run {
            (activity as? RouteActivity)?.let {
                (it.binding as ActivityRouteTwoBinding).toolbarRoute.setTitleText(
                    getString(if (routes.size == 1) R.string.route else R.string.common_routes),
                )
            }
        }

        // Showing reports and drawing happen before the route info is updated, so warnings are
        // computed for the same selection that is drawn.
        onSelectedRouteChanged(selectedRoute)
        updateSelectedRouteInfo(selectedRoute)

        // Only set the current viewed(first item) fragment as resumed.
        this.fragments.getOrNull(0)?.onResume()

        // INVISIBLE rather than GONE keeps the indicator's space in the layout when only one route
        // exists.
        binding.circlePageIndicator?.visibility = if (this.routes.size > 1) View.VISIBLE else View.INVISIBLE
        context?.run { updateUIMode(this, RoadWarningState.isNightMode) }

        binding.circlePageIndicator?.let { indicator ->
            // Update the number of dots of the indicator.
            val size = routes.size
            // The dot count is changed only when it differs, followed by invalidate and
            // requestLayout so the new number of dots is drawn.
            if (size >= 0 && indicator.count != size) {
                indicator.count = size
                indicator.invalidate()
                indicator.requestLayout()
            }
        }

        // Slides the footer up from below its own height; in landscape calculateRoutes had moved
        // it away.
        animateFooter(true)

        // When the arguments disable starting, the button keeps only the click listener set in
        // onViewCreated.
        if (!args.startRouteDisabled) {
            binding.startRouteButton?.setProgressClickListener(StartRouteProgressListener(this))
        }

        drawRoutes()

        val context = context
        // The context, destination location and DestinationParkingCallback are handed to
        // SafeCalls.safeLet, which starts the parking lookup for this destination.
        SafeCalls.safeLet(
            context,
            destination.location,
            DestinationParkingCallback(this),
        )

        // For each route, analytics record any detour name and every closure incident id the route
        // carries.
        for ((index, route) in routes.withIndex()) {
            val detourName = RouteUtils.detourName(route)
            if (detourName != null) {
                Analytics.trackEventWithParams(
                    "detour projects - route visually suggested",
                    StringParam("detour-name", detourName),
                )
                RouteUtils.logDebug("[Smart Detours] Detour with a detourName found [$detourName] on index [$index]")
            }

            val idsets = RouteUtils.closureIncidentIds(route)
            for (id in idsets) {
                Analytics.trackEventWithParams(
                    "closure with reroute - route suggested with incident",
                    StringParam("id", id),
                )
            }
        }
    }

    /**
     * Reroute results are ignored on this screen.
     */
    override fun onRerouteCalculated(
        rCR: CalculateRouteResponse?,
        route: CalculatedRoute?,
        request: CalculateRouteRequest?,
    ) {
    }

    /**
     * Options menu
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Kept so night-mode bus events can switch between the day and night variants of the add
        // item.
        this.menu = menu
        setNightmodeMenuItem(RoadWarningState.isNightMode)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The destination must be set here, before onStart runs calculateRoutes and onMapLoaded
        // reads its location.
        destination = args.destination
        routeViewModel.isLoading.value = false
        routeViewModel.isSearching.value = false
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // Cleared before inflating so the items are not added twice when the menu is recreated.
        menu.clear()
        inflater.inflate(R.menu.a_menu_add, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu action first resets the start buttons' progress; the method returns true for
        // all items, handled or not.
        requestFocus()

        when (item.itemId) {
            // The add item has day and night variants with the same action: open FavoriteDialog
            // for the destination and show a snackbar when it reports back.
            R.id.add, R.id.addNight -> {
                val context = context ?: return true

                FavoriteDialog(context, destination) {
                    binding?.addedSnackbar?.show()
                    Unit
                }.show()

                requestFocus()
            }

            // A positive routeStartedAt marks the parking guidance state; back then leaves that
            // state instead of the screen by hiding the guidance view, sliding the footer back,
            // redrawing and ending the timed event.
            R.id.back -> {
                binding?.run {
                    if (routeStartedAt > 0L) {
                        routeStartedAt = -1
                        parkingGuidanceBottomView.visibility = View.GONE
                        footerContainer.animate().translationY(0F).start()
                        drawRoutes()
                        updateSelectedRouteInfo(selectedRoute)
                        Analytics.endTimedEvent("parking guidance - route select - time on screen")
                        Analytics.trackEvent("parking guidance - route select - canceled", HashMap())
                    } else {
                        activity?.onBackPressed()
                    }
                }
            }

            // Close ends the whole activity, not only this screen.
            R.id.close -> activity?.finish()
            else -> Unit
        }

        return true
    }

    /**
     * Lifecycle callbacks
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Without a binding nothing is set up, so mapView and mapController stay uninitialized.
        val viewBinding = binding ?: return

        context?.let { ctx ->
            val appContext = ctx.applicationContext
            // Built on the application context; its menu toggle callback only resets the start
            // button progress.
            this.reportsOnRouteManager = ReportsOnRouteManager(appContext).apply {
                toggleOptionsMenuVisibility = {
                    requestFocus()
                    Unit
                }
            }

            NavigationDatabasesManager(ctx)
        }

        viewBinding.startRouteButton?.setOnClickListener {
            onStartRouteClicked()
        }

        binding?.let {
            // Initialize the adapter for setting the fragments in the ViewPager.
            val adapter = RouteFragmentAdapter(this, childFragmentManager)
            routeAdapter = adapter

            it.routeViewPager.adapter = adapter
            it.routeViewPager.setCurrentItem(0)
            it.routeViewPager.overScrollMode = View.OVER_SCROLL_NEVER
            // Keeps up to six pages on each side alive, so the option pages are not recreated
            // while the user swipes.
            it.routeViewPager.setOffscreenPageLimit(6)
            it.circlePageIndicator?.visibility = View.INVISIBLE
            it.circlePageIndicator?.setViewPager(it.routeViewPager)
            it.circlePageIndicator?.setSelection(0)
            it.routeViewPager.addOnPageChangeListener(RoutePageChangeListener(this))
        }

        // Icons of the pins shown on the map overlay.
        val overlayIcons = mutableListOf<Pair<String, Drawable>>()
        // Each PIN_ICONS entry is resolved to a drawable; entries whose drawable cannot be loaded
        // are skipped.
        for (pair in PIN_ICONS) {
            val icon = getContext()?.getDrawable(pair.second)
            icon?.run {
                overlayIcons.add(Pair(pair.first, this))
            }
        }

        // The overlay gets the loaded pin icons and its marker and polygon colors from resources.
        simpleOverlay = PinOverlay(
            ArrayList(overlayIcons),
            view.context.getColor(R.color.fm_orange),
            1f,
            view.context.getColor(R.color.polygon_warning_border),
            view.context.getColor(R.color.polygon_warning_fill),
            1,
        )

        // Route-select map style, with this fragment as the map event listener and the shared
        // overlay attached.
        mapController = MapController(
            view.context.applicationContext,
            MapSettings.Style.ROUTE_SELECT,
        ).apply {
            this.mapboxMapListener = this@RouteSelectFragment
            this.padding = 2
            this.addSimpleOverlay(simpleOverlay)
        }

        val binding = binding
        if (binding != null) {
            val mapView: MapView = binding.mapBoxMapView
            this.mapView = mapView

            // The map view is started here, and getMapAsync later delivers onMapReady to this
            // fragment.
            mapController.mapView = mapView
            mapView.onStart()
            mapView.getMapAsync(this)
            mapController.installMapboxGestureListener()
        }
    }

    override fun onStart() {
        super.onStart()
        // Routes are recalculated each time the fragment starts, so returning to the screen
        // refreshes the options.
        calculateRoutes()
        addSubscription(
            NightmodeBus.busNightmodeActive.subscribe {
                setNightmodeMenuItem(it)
            },
        )
    }

    override fun onStop() {
        super.onStop()
        // Stopping the timer prevents a pending location wait from triggering a recalculation or
        // an error after the screen is hidden.
        countDownTimer?.cancel()
        unsubscribeToAll()

        // The trip tracker is stopped unless reportsOnRouteManagerDisabled is set.
        if (!this.reportsOnRouteManagerDisabled) {
            context?.let { SessionProviders.tripTracker.getInstance(it).stop() }
        }

        Analytics.endTimedEvent("parking guidance - route select - time on screen")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The child pages are dropped and the adapter notified before the destination is written
        // to the bundle.
        fragments.clear()
        routeAdapter.notifyDataSetChanged()

        outState.putParcelable("destination", destination)
    }

    fun onStartRouteClicked() {
        // The stored parking request and advice are cleared so the started route carries no
        // earlier parking choice.
        ParkingGuidanceState.lastRequest = null
        ParkingGuidanceState.lastAdvice = null
        val context = context ?: return
        // Starting while the parking guidance state is active is logged as skipping the parking
        // advice.
        if (routeStartedAt > 0L) {
            FileLogger.log(context, "User has started a route without using the parking advice")
        }
        startRoute()
    }

    /**
     * Replaces all parking pins with one pin per advice that has a location; tapping a pin records
     * analytics if guidance is enabled and then opens the parking dialog.
     */
    fun showParkingMarkers(
        context: Context,
        destinationLocation: Location,
        destination: String?,
        parkings: List<ParkingsTripAdvice>,
    ) {
        for (markerId in parkingTripAdviceMarkerIds.keys) {
            simpleOverlay.removeMarker(markerId)
        }

        parkingTripAdviceMarkerIds.clear()

        parkings.forEach { advice ->
            ParkingAdviceUtils.location(advice)?.let { location ->
                val parkingPinId = simpleOverlay.addMarker(
                    "parking",
                    location.latitude,
                    location.longitude,
                    true,
                    onTap = {
                        if (ParkingGuidanceState.isEnabled(context)) {
                            // The tap delay is measured from routeStartedAt in elapsed realtime;
                            // for example 12,500 ms later it reports "12" seconds, since toSeconds
                            // truncates.
                            Analytics.trackEventWithParams(
                                "parking guidance - route select - user tapped parking",
                                StringParam("type", "map pin"),
                                StringParam(
                                    "seconds until tap",
                                    TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - routeStartedAt).toString(),
                                ),
                                StringParam("parkings tapped", (parkingsTapped++).toString()),
                            )
                        }

                        showParkingDialog(context, destinationLocation, advice, destination, this@RouteSelectFragment)
                    },
                )
                // The pin id maps back to its advice so the next call can remove exactly these
                // pins.
                parkingTripAdviceMarkerIds[parkingPinId] = advice
            }
        }
    }

    /**
     * Shows exactly one of the two add items, the night variant in night mode; nothing happens
     * before the menu exists.
     */
    fun setNightmodeMenuItem(isNightmode: Boolean) {
        if (this::menu.isInitialized) {
            menu.findItem(R.id.add).isVisible = !isNightmode
            menu.findItem(R.id.addNight).isVisible = isNightmode
        }
    }

    /**
     * Shows the reports along the newly selected route and redraws the routes.
     *
     * @param newRoute The route which was selected by the user.
     */
    fun onSelectedRouteChanged(newRoute: CalculatedRoute?) {
        // Reports are shown only for a non-null route, but the routes are always redrawn and the
        // buttons reset.
        newRoute?.run {
            reportsOnRouteManager.showReports(simpleOverlay, this)
        }

        drawRoutes()
        requestFocus()
    }

    /**
     * When showing, the footer starts shifted down by its own measured height and slides to 0 in
     * 500 ms; when hiding it slides down by the footer's height, or the container's if there is no
     * footer. The update listener keeps the shadow in step either way.
     */
    fun animateFooter(show: Boolean) {
        val binding = binding ?: return

        if (show) {
            val footerContainer = binding.footerContainer
            footerContainer.translationY = footerContainer.measuredHeight.toFloat()
            binding.footerShadow?.translationY = binding.footerContainer.translationY
            binding.footerContainer.visibility = View.VISIBLE
            binding.footerShadow?.visibility = View.VISIBLE
            val animator = binding.footerContainer.animate()
                .setUpdateListener { binding.footerShadow?.translationY = binding.footerContainer.translationY }
                .translationY(0F)
            animator.duration = 500L
            animator.start()
        } else {
            val animator = binding.footerContainer.animate()
                .setUpdateListener { binding.footerShadow?.translationY = binding.footerContainer.translationY }
                .translationY((binding.footer?.measuredHeight ?: binding.footerContainer.measuredHeight).toFloat())
            animator.duration = 500L
            animator.start()
        }
    }

    /**
     * The start button is hidden when the only page is a loading or error page, and shown for any
     * real result.
     */
    fun updateFragmentViews(fragments: List<Fragment>) {
        val binding = binding ?: return

        // Display/enable button if any result.
        binding.startRouteButton?.visibility =
            if (fragments.size == 1 && (fragments.first() is RouteLoadingFragment || fragments.first() is RouteErrorFragment)) {
                View.GONE
            } else {
                View.VISIBLE
            }

        this@RouteSelectFragment.fragments.clear()
        this@RouteSelectFragment.fragments.addAll(fragments)
        routeAdapter.notifyDataSetChanged()
        // The pager returns to page 0, which matches selectedRoute being the first route.
        binding.routeViewPager.setCurrentItem(0)
    }

    /**
     * In portrait, loading and errors appear as a pager page in the visible footer; otherwise the
     * footer slides away and loaderView is shown. showRouteError makes the same choice.
     */
    fun calculateRoutes() {
        val binding = binding ?: return

        // When isPortrait(requireContext()) holds, loading and errors appear as a pager page in a visible
        // footer. Otherwise the footer slides away and loaderView is shown. showRouteError makes
        // the same choice.
        if (isPortrait(requireContext())) {
            animateFooter(true)
            updateFragmentViews(listOf(RouteLoadingFragment()))
        } else {
            animateFooter(false)
            binding.loaderView?.visibility = View.VISIBLE
        }

        // Emitting null tells route line listeners that the previous lines no longer apply.
        RouteLinesBus.busRouteLines().onNext(null)

        val currentLocation = LocationState.lastLocation
        // With no cached location, a ten-second timer checks once a second; when a location
        // appears it recalculates and cancels itself, and on expiry it shows the no-location error
        // and asks for a location update.
        if (currentLocation == null) {
            // Wait up to ten seconds for a location before giving up.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(10000L, 1000L) {
                override fun onFinish() {
                    showRouteError(CalculateRouteResponse.ERROR_NO_LOCATION)
                    LocationUpdates.requestUpdate()
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (LocationState.lastLocation != null) {
                        calculateRoutes()
                        cancel()
                    }
                }
            }.start()
            return
        }

        val safeContext = context
        if (safeContext != null) {
            // The destination's coordinates are resolved asynchronously; a null result shows
            // ERROR_OTHER, otherwise a route-select request from the cached origin asks for
            // alternative routes with this fragment as the callback.
            val onLocation: (Location?) -> Unit = { location ->
                if (location == null) {
                    showRouteError(CalculateRouteResponse.ERROR_OTHER)
                } else {
                    val routeCalculator = DefaultRouteCalculator.getInstance(safeContext)
                    val request = CalculateRouteRequest(
                        currentLocation.latitude,
                        currentLocation.longitude,
                        location.latitude,
                        location.longitude,
                        RouteRequestSource.ROUTE_SELECT,
                        locationToName = destination.locationName,
                    )
                    request.destinationItemId = destination.destinationID.toInt()
                    request.isAlternativeRoute = true
                    routeCalculator.calculateRoutes(request, this)
                }
            }
            DestinationLocationResolver(onLocation).invoke(destination)
        }
    }

    /**
     * Does nothing when detached; otherwise it resets the progress of the main start button and of
     * the button on each route option page.
     */
    fun requestFocus() {
        if (!isAdded) return

        binding?.startRouteButton?.resetProgress()

        for (fragment in fragments) {
            (fragment as? RouteOptionFragment)?.getBinding()?.startRouteButton?.resetProgress()
        }
    }

    /**
     * Concatenates every point of every route into one list for the camera fit.
     */
    private fun getAllLegs(routes: List<CalculatedRoute>): MutableList<LatLng> {
        val allLegs = mutableListOf<LatLng>()
        routes.forEach { route ->
            allLegs.addAll(route.getAllPoints())
        }

        return allLegs
    }

    /**
     * The camera fits every point of all routes. For example, with the parking hint shown and
     * animated set, the second padding argument is 150 dp + 50 dp = 200 dp in pixels. The last
     * argument is 250 dp in portrait and 120 dp in landscape. A single point only moves the
     * camera, and an empty list leaves it unchanged.
     */
    fun zoomToRoutes(animated: Boolean) {
        if (!isMapLoaded) {
            RouteUtils.logWarning("Map is not loaded")
            return
        }

        val context = context ?: return
        val allLegs = getAllLegs(routes)
            .map { Target(it.latitude, it.longitude) }

        // Calculate padding.
        val showParkingLayout = ParkingGuidanceState.isEnabled(context) && parkingResponses.isNotEmpty()

        val padding = (if (showParkingLayout) PADDING_HINT else PADDING_TOP) + (if (animated) PADDING_BOTTOM else 0)

        // Set the padding.
        if (isAdded && allLegs.size > 1) {
            mapController.zoomToTargets(
                allLegs,
                PADDING_TOP,
                padding,
                PADDING_TOP,
                if (isPortrait(requireContext())) PADDING_MAP else PADDING_SMALL,
            )
        } else if (allLegs.size == 1) {
            mapController.moveCamera(allLegs.first())
        }
    }

    /**
     * Sets the colors of the selected and unselected indicator dots for the current mode and
     * redraws the indicator.
     */
    fun updateUIMode(
        context: Context,
        isNightmode: Boolean,
    ) {
        val binding = binding ?: return

        binding.circlePageIndicator?.let { indicator ->
            // Color of the selected dot.
            indicator.manager.indicator().selectedColor = if (isNightmode) {
                ContextCompat.getColor(context, R.color.fm_white)
            } else {
                ContextCompat.getColor(context, R.color.route_select_color)
            }
            indicator.invalidate()
        }

        binding.circlePageIndicator?.let { indicator ->
            // Color of the unselected dots.
            indicator.manager.indicator().unselectedColor = if (isNightmode) {
                ContextCompat.getColor(context, R.color.indicator_unselect_day_color)
            } else {
                ContextCompat.getColor(context, R.color.indicator_unselect_day_color)
            }
            indicator.invalidate()
        }
    }

    /**
     * Does nothing when detached. In portrait the error becomes a pager page with a retry action;
     * in landscape it is a dialog whose buttons retry or close the activity.
     */
    fun showRouteError(response: CalculateRouteResponse) {
        if (!isAdded) return

        binding?.loaderView?.visibility = View.GONE

        if (isPortrait(requireContext())) {
            animateFooter(true)
            val errorFragment = RouteErrorFragment()
            errorFragment.calculateRouteResponse = response
            errorFragment.retryAction = {
                calculateRoutes()
                Unit
            }

            updateFragmentViews(
                listOf(errorFragment),
            )
        } else {
            // Display the error dialog.
            context?.let { context ->
                AlertDialog.Builder(context).run {
                    setTitle(R.string.oops)
                    setMessage(response.getRouteErrorStringRes())
                    setPositiveButton(R.string.common_try_again) { _, _ -> calculateRoutes() }
                    setNegativeButton(R.string.action_close) { _, _ -> activity?.finish() }
                    show()
                }
            }
        }
    }

    /**
     * Routes are passed to SelectedRouteCallback only when the vehicle profile is not a truck.
     * With the route warnings flag on, the previous warning shapes and marker are removed, then a
     * new warning job is started or the message is hidden when there is no route.
     */
    fun updateSelectedRouteInfo(selectedRoute: CalculatedRoute?) {
        val context = getContext()
        if (context != null &&
            VehicleProfileManager.getInstance(context).currentProfile !is TruckVehicleProfile &&
            selectedRoute != null
        ) {
            SafeCalls.safeLet(context, selectedRoute, SelectedRouteCallback(this, selectedRoute))
        }

        val context1 = getContext()
        if (context1 != null && FeatureFlags.ROUTE_WARNINGS.isEnabled(context1)) {
            menuHeight?.let { id ->
                simpleOverlay.shapes.removeAll(ShapeIdFilter(id))
                simpleOverlay.refresh()
            }

            overlayHeight?.let {
                simpleOverlay.removeMarker(it)
            }

            binding?.let { binding ->
                if (selectedRoute != null) {
                    warningJob?.cancel()
                    warningJob = CoroutineScope(Dispatchers.Default).launch(block = WarningMessageTask(selectedRoute, binding, this))
                } else {
                    binding.warningMessage.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Balloons are placed on the stretch of each route that no other route shares. Each route's
     * GPS path is bucketed into geohash cells with six characters of precision, and the cells any
     * other route also visits are removed from that route.
     */
    fun drawRoutes() {
        if (!isMapLoaded) {
            RouteUtils.logWarning("Map is not loaded")
            return
        }

        val context = getContext()
        if (context != null) {
            simpleOverlay.removeMarkers(markerIds)
            markerIds.clear()

            // Works on a copy of the list, so the bucketing steps are not affected if routes is
            // replaced meanwhile.
            val routes = ArrayList(routes)

            val legHashMap: MutableMap<CalculatedRoute, MutableMap<GeoHash, MutableList<LatLng>>> = LinkedHashMap()

            for (calculatedRoute in routes) {
                val hashMap: MutableMap<GeoHash, MutableList<LatLng>> = LinkedHashMap()

                for (latLng in calculatedRoute.navigationRoute.gpsPath) {
                    val geoHashKey = GeoHash.withCharacterPrecision(latLng.latitude, latLng.longitude, 6)
                    if (hashMap.containsKey(geoHashKey)) {
                        val list = hashMap[geoHashKey]!!
                        list.add(latLng)
                    } else {
                        hashMap[geoHashKey] = mutableListOf(latLng)
                    }
                }

                legHashMap[calculatedRoute] = hashMap
            }

            // Per route, the points in geohash cells that no other route passes through.
            val routeParts = HashMap<CalculatedRoute, List<LatLng>>()

            for ((routeCustomI, geoHashes) in legHashMap) {
                val uniqueRoutePart: MutableMap<GeoHash, MutableList<LatLng>> = LinkedHashMap()
                uniqueRoutePart.putAll(geoHashes)

                for ((routeCustomJ, geoHashesJ) in legHashMap) {
                    if (routeCustomI != routeCustomJ) {
                        uniqueRoutePart.keys.removeAll(geoHashesJ.keys)
                    }
                }

                routeParts[routeCustomI] = uniqueRoutePart.values.flatten()
            }

            for ((index, calculatedRoute) in this.routes.withIndex()) {
                val selected = calculatedRoute == selectedRoute

                // Place the balloon at a different relative distance for every route.
                val relativePosition = (index + 1) / (this.routes.size + 1f)

                // Identical routes have no cells of their own, so they fall back to all of their
                // points.
                var points: List<LatLng> = routeParts[calculatedRoute] ?: calculatedRoute.getAllPoints()
                if (points.isEmpty()) {
                    points = calculatedRoute.getAllPoints()
                }

                // The target is a fraction of the straight-line distance between the first and
                // last points. For the second of two routes with 9 km between its ends, that is 6
                // km, and the point nearest 6 km from the first one is chosen.
                val balloonDistance = relativePosition * GeoUtils.distanceBetween(points.first(), points.last())
                val startPoint = points
                    .sortedBy { abs(GeoUtils.distanceBetween(points.first(), it) - balloonDistance) }
                    .first()

                // Get pin image.
                val markerView = LayoutInflater.from(context).inflate(R.layout.view_pin_route, null)
                (markerView.findViewById<View>(R.id.layout) as LinearLayout).background = ContextCompat.getDrawable(
                    context,
                    if (selected) {
                        R.drawable.balloon_blue
                    } else {
                        R.drawable.balloon_white
                    },
                )
                val text = markerView.findViewById<View>(R.id.pin_text) as TextView
                text.text = RouteUtils.durationLabel(calculatedRoute, context, 1)
                text.setTextColor(if (selected) -0x1 else ContextCompat.getColor(context, R.color.primaryColor))

                val generator = IconGenerator(context)
                generator.setBackground(null)
                generator.setContentView(markerView)

                val iconBitmap = generator.makeIcon()
                val markerIcon = BitmapDrawable(context.resources, iconBitmap)
                // The id combines the duration in minutes and the index; a 1500 s route at index 2
                // gives "balloon-252". The index keeps equal durations distinct.
                val markerId = "balloon-" + TimeUnit.SECONDS.toMinutes(calculatedRoute.durationSeconds()).toString() + index
                simpleOverlay.addIcon(markerId, markerIcon)

                val mapMarkerId = simpleOverlay.addMarker(
                    markerId,
                    startPoint.latitude,
                    startPoint.longitude,
                    false,
                    onTap = {
                        updateSelectedRouteInfo(calculatedRoute)
                    },
                )

                markerIds.add(mapMarkerId)
            }
        }

        // If any route's navigation route is of another type, the return inside the inline map
        // exits drawRoutes, so no lines are shown and no zoom follows. Null native routes are
        // dropped afterwards.
        val routeNavs = routes.map { route ->
            when (val navigationRoute = route.navigationRoute) {
                is MapboxNavigationRoute -> navigationRoute.nativeRoute as DirectionsRoute?
                is HypervisorNavigationRoute -> navigationRoute.mapboxRoute
                else -> return
            }
        }.filterNotNull()

        // indexOf gives -1 when selectedRoute is null or not in the list.
        mapController.showRoutes(routes.indexOf(selectedRoute), routeNavs)

        // Center the map.
        zoomToRoutes(false)
    }

    /**
     * The context, selectedRoute and StartRouteCallback are handed to SafeCalls.safeLet, which
     * starts navigation on the chosen route.
     */
    fun startRoute() {
        val context = context
        SafeCalls.safeLet(context, selectedRoute, StartRouteCallback(this))
    }

    companion object {
        /**
         * Paddings are converted from dp to pixels once, when the companion object is initialized.
         */
        val PADDING_TOP = dpToPxInt(50)

        val PADDING_BOTTOM = dpToPxInt(50)
        val PADDING_MAP = dpToPxInt(250)
        val PADDING_SMALL = dpToPxInt(120)
        val PADDING_HINT = dpToPxInt(150)
        /**
         * Names paired with drawables; addMarker calls refer to these names, such as "parking",
         * "user" and "destination".
         */
        val PIN_ICONS = listOf(
            Pair("parking", R.drawable.pin_parking),
            Pair("user", R.drawable.pin_user),
            Pair("destination", R.drawable.pin_destination),
            Pair("environmental_zone", R.drawable.icon_sign_exclamation),
            Pair("alert_warning", R.drawable.ic_environmental_warning),
        )

        /**
         * Only advices with a location are kept, and nothing happens when there are none. With
         * guidance enabled a tappable hint slides in over 200 ms; otherwise the parking pins are
         * placed at once. The shown hint is logged and reported to monitoring, then the routes are
         * redrawn so the new padding applies.
         */
        fun showParkingGuidance(
            routeSelectFragment: RouteSelectFragment,
            context: Context,
            parkingTripAdvices: ParkingsTripAdviceResponse,
        ) {
            val destination = routeSelectFragment.destination
            val destinationLocation = destination.location ?: return

            val filteredParkingsTripAdvices = parkingTripAdvices.parkings.filter { ParkingAdviceUtils.location(it) != null }
            if (filteredParkingsTripAdvices.isEmpty()) return
            // Skip when the destination itself is one of the advised parkings.
            if (filteredParkingsTripAdvices.any { ParkingAdviceUtils.location(it) == destinationLocation }) return

            if (!routeSelectFragment.isAdded) return

            if (ParkingGuidanceState.isEnabled(context)) {
                val hint = routeSelectFragment.binding?.parkingGuidanceHint
                if (hint != null) {
                    val onHintClick = ParkingHintClickAction(
                        routeSelectFragment,
                        context,
                        destinationLocation,
                        destination,
                        filteredParkingsTripAdvices,
                    )
                    (hint.binding.title as NightmodeTextView).text =
                        hint.context.getString(R.string.tap_for_parking_guidance)
                    hint.setOnClickListener {
                        onHintClick()
                    }
                    hint.animate().translationY(0F).setListener(VisibilityAnimatorListener(hint, true)).setDuration(200L).start()
                }
            } else {
                routeSelectFragment.showParkingMarkers(
                    context,
                    destinationLocation,
                    destination.locationName,
                    filteredParkingsTripAdvices,
                )
            }

            FileLogger.log(
                context,
                "Shown parking guidance hint to user for origin: " + ParkingLogUtils.locationToLogString(context, LocationState.lastLocation) +
                    " and destination: " + destination.locationName + ", " + ParkingLogUtils.locationToLogString(context, destinationLocation),
            )
            Monitoring.report(context, UseCase.PARKING_AVAILABILITY, null, destinationLocation)
            routeSelectFragment.drawRoutes()
        }

        /**
         * Opens the parking advice dialog for one advice, with a ParkingDialogListener that links
         * the choice back to this fragment; nothing is shown when the fragment is detached.
         */
        fun showParkingDialog(
            context: Context,
            destinationLocation: Location,
            parkingTripAdvice: ParkingsTripAdvice,
            destination: String?,
            routeSelectFragment: RouteSelectFragment,
        ) {
            if (!routeSelectFragment.isAdded) return
            val listener = ParkingDialogListener(context, destinationLocation, parkingTripAdvice, destination, routeSelectFragment)
            val dialog = ParkingAdviceDialog(context)
            dialog.parkingsTripAdvice = parkingTripAdvice
            dialog.originalDestinationLocation = destinationLocation
            dialog.listener = listener
            dialog.show()
        }
    }
}
