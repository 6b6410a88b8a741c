/*
 * Runs a map screen that hosts a MapLibre MapView, forwards lifecycle and visibility changes to
 * it, and lets a MapController draw routes, layers and the camera. onViewCreated builds the
 * controller, attaches the view, subscribes to the location, night mode, route, drive state,
 * landscape and ETA buses, and asks for the map asynchronously; onMapReady then hands the map to
 * the controller. onCameraFree and centerUserClickListener are mirror images: the first switches
 * to a free camera and slides the driving overlays away, the second restores following mode and
 * slides them back. The shared userPanned flag links them to onNavigationUpdate, which stops
 * snapping the camera back while the user has panned.
 */
package nl.talririx.controllers.fragments.mapbox

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.main.core.controllers.MapController
import app.main.core.data.FeatureFlags
import app.base.data.features.common.extensions.BaseReportDataBus
import bus.ReportsSubscriber as RxBus
import app.util.slideView
import mapview.BaseMapController.CompassMode as CameraMode
import mapview.BaseMapController.FollowMode as TrackingMode
import app.main.core.maps.base.MapEventListener
import nl.talririx.fmcore.data.enums.AnimationEnum as SlideAnimation
import shared.core.data.util.AchievementSettingsHolder
import app.common.core.settings.NightModeSettings
import app.dispatch3.SpeedCamMapOverlay as CameraLayer
import app.main.layers.parking.ParkingLayer
import app.dispatch3.IncidentOverlay as ReportLayer
import app.dispatch3.TrafficJamOverlay as TrafficLayer
import nl.talririx.lba.overlay.LBAMapOverlay as ZoneLayer
import app.route.AppRouteService as RouteSession
import app.dialogs6.LbaDialog
import app.map2.ParkingDestinationIntentFiller as CitsParkingResultListener
import app.main.ui.fragments.map.ReportResultListener
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback
import nl.talririx.R
import nl.talririx.controllers.activities.citsParking.CitsParkingActivity_
import nl.talririx.controllers.bottomsheets.report.ReportDetailsBottomSheet
import nl.talririx.controllers.fragments.base.BaseFragment
import nl.talririx.controllers.fragments.maps.MainMapFragment
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseReportDetailsBottomSheet
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.models.data.map.payload.FMMapPinReportPayload
import nl.talririx.fmcore.models.data.routes.HypervisorNavigationRoute
import nl.talririx.fmcore.models.data.routes.MapboxNavigationRoute
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import nl.talririx.fmcore.models.eventbuses.HypervisorBus
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.models.eventbuses.busUpdated
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.fmcore.models.eventbuses.RouteSessionEventSource
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.data.map.payloads.FMMapPinCITSParkingPayload
import nl.talririx.lba.overlay.LBAMapPinPayLoad as FMMapPinLBAPayload
import nl.talririx.views.DrivingModeMapView
import nl.talririx.views.NavigationView
import nl.talririx.views.alerts.v2.map.MapActivateAlertContainerView
import nl.talririx.views.nightmode.NightmodeLinearLayout
import nl.talririx.views.parking.Parking4411MapButton
import nl.talririx.views.parking.ParkingMapLayout
import nl.talririx.views.vms.NewVMSView
import nl.talririx.views.vri.NewVRIView

/**
 * Receives MapEventListener callbacks because onViewCreated registers it on the controller, and
 * OnMapReadyCallback callbacks through getMapAsync.
 */
class MapboxMapFragment : BaseFragment(), MapEventListener, OnMapReadyCallback {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created in onViewCreated, so handlers that can run earlier check isInitialized before using
     * it.
     */
    lateinit var mapController: MapController

    lateinit var mapView: MapView

    /**
     * A single sheet is reused for every report pin; onLocationUpdate reloads its list while it is
     * visible.
     */
    val reportDetailsSheet: BaseReportDetailsBottomSheet = ReportDetailsBottomSheet()

    /**
     * Written on each real-time location event; nothing in this class reads it.
     */
    var lastLocation: Location? = null

    /**
     * Set by onCameraFree and cleared only by the center button; while true, computed route events
     * do not force the camera back to following.
     */
    var userPanned = false

    /**
     * Starts or stops the map view with the visibility hint, and is a no-op before onViewCreated
     * has set mapView.
     */
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (::mapView.isInitialized.not()) {
            return
        }
        if (isVisibleToUser) {
            mapView.onStart()

            // On becoming visible the controller gets the route geometry again: a hypervisor route
            // supplies mapboxRoute, a Mapbox route supplies nativeRoute, and a null geometry or
            // another route type leaves directionsRoute unchanged.
            val route = RouteSession.getInstance(mapView.context).route?.navigationRoute
            if (route is HypervisorNavigationRoute) {
                route.mapboxRoute?.let {
                    mapController.directionsRoute = it
                }
            } else if (route is MapboxNavigationRoute) {
                route.nativeRoute?.let {
                    mapController.directionsRoute = it
                }
            }
        } else {
            mapView.onStop()
        }
    }

    /**--------------------------------------------------------------------------------
     * LIFECYCLE METHODS
     **-------------------------------------------------------------------------------*/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val fragmentView = inflater.inflate(R.layout.fragment_mapbox_map, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set before the map exists and before initialize, so controller callbacks
        // such as onMapLoaded reach this fragment.
        mapController = MapController(view.context).also { ctr ->
            ctr.mapEventListener = this@MapboxMapFragment
        }

        mapView = view.findViewById(R.id.mapView)
        mapController.attachMapView(mapView)
        // MapView must receive onCreate before onStart or getMapAsync; the saved state restores
        // the camera.
        mapView.onCreate(savedInstanceState)
        // The start state matches the visibility hint at creation, in the same way
        // setUserVisibleHint does later.
        if (userVisibleHint) {
            mapView.onStart()
        } else {
            mapView.onStop()
        }
        mapView.getMapAsync(this)

        // Subscriptions are collected by the base fragment and cleared in onDestroyView.
        addSubscription(RxBus.busRealTime.subscribe { onLocationUpdate(it) })
        addSubscription(NightmodeBus.busNightmodeActive.subscribe { onNightmodeChanged(it) })
        addSubscription(busUpdated.subscribe { onNavigationUpdate(it) })
        addSubscription(DriveStateBus.busDriveStateChanged.subscribe { onDriveStateChanged(it) })
        addSubscription(AppNotificationBus.LandscapeSignalActive.subscribe { onLandscapeSignalChanged(it) })
        addSubscription(HypervisorBus.busETAChanged.subscribe { onEtaChanged(it) })

        view.findViewById<NightmodeTextView>(R.id.centerUserButton).setOnClickListener(centerUserClickListener)

        view.findViewById<NewVRIView>(R.id.vriView).apply {
            translationEnabled = true
            setNightBackground(R.drawable.bg_black_rounded)
            setDayBackground(R.drawable.bg_white_rounded)
        }
        view.findViewById<NewVMSView>(R.id.newVMSView).apply {
            setNightBackground(R.drawable.bg_black_rounded)
            setDayBackground(R.drawable.bg_white_rounded)
        }

        // Runs last, after the view is attached and the listener is set.
        mapController.initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are cleared before the controller and view are destroyed, so a later bus
        // event cannot reach them.
        subscriptions.clear()
        mapController.onDestroy()
        mapView.onDestroy()
    }

    override fun onMapLoaded() {
        // Uses the application context so the layers do not hold the activity; if the fragment is
        // detached, no layers are added.
        val ctx = context?.applicationContext
        if (ctx != null) {
            mapController.addLayer(TrafficLayer(ctx))
            mapController.addLayer(CameraLayer(ctx))
            mapController.addLayer(ReportLayer(ctx))
            mapController.addLayer(ZoneLayer(ctx))
            mapController.addLayer(ParkingLayer(ctx))
        }
    }

    /**--------------------------------------------------------------------------------
     * OVERRIDING METHODS
     **-------------------------------------------------------------------------------*/

    override fun onMapReady(mapboxMap: MapLibreMap) {
        // If a route is active when the map becomes ready, it is republished on the shared route
        // bus, which also reaches this fragment's onNavigationUpdate, and the controller redraws
        // it.
        context?.let {
            val activeRoute = RouteSession.getInstance(it).route
            if (activeRoute != null) {
                busUpdated.onNext(RouteEvent(activeRoute, 3))
                mapController.refreshRoute()
            }
        }
        mapController.setMapboxMap(mapboxMap)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the map only when the fragment is visible; onPause stops it whatever the
        // visibility.
        if (::mapView.isInitialized && userVisibleHint) {
            mapView.onStart()
        }
        context?.let {
            // Copies the session's active route into the route store, which is what hasActiveRoute
            // checks.
            val activeRoute = FeatureFlags.routeSession(it).activeRoute
            if (activeRoute != null) {
                FeatureFlags.routeStore(it).setRoute(activeRoute)
            }
            // Compass enabled selects NORTH, otherwise USER.
            mapController.setCameraMode(if (AchievementSettingsHolder.compassSetting.isCompassEnabled(it)) CameraMode.NORTH else CameraMode.USER)
        }
    }

    override fun onPause() {
        super.onPause()
        if (::mapView.isInitialized) {
            mapView.onStop()
        }
    }

    override fun onCameraFree() {
        // Bus handlers such as onDriveStateChanged can call this while detached, and requireView
        // would then throw.
        if (isAdded.not()) return
        userPanned = true

        mapController.setTrackingMode(TrackingMode.FREE)
        requireView().findViewById<DrivingModeMapView>(R.id.drivingModeMapView).showMap()
        requireView().findViewById<NightmodeTextView>(R.id.centerUserButton).apply {
            visibility = View.VISIBLE
            slideView(SlideAnimation.SLIDE_IN_TOP)
        }

        // The alert container slides out only when it holds alerts; the center button slides it
        // back in under the same check.
        if (requireView().findViewById<MapActivateAlertContainerView>(R.id.activeAlert).hasAlerts) {
            requireView().findViewById<MapActivateAlertContainerView>(R.id.activeAlert).slideView(SlideAnimation.SLIDE_OUT_LEFT)
        }

        // The navigation panel is hidden only while a route is active, and hiddenWhenNavigating
        // keeps it hidden until the center button clears the flag.
        if (hasActiveRoute()) {
            requireView().findViewById<NavigationView>(R.id.navigationView).apply {
                hiddenWhenNavigating = true
                slideView(SlideAnimation.SLIDE_OUT_TOP)
            }
        }

        requireView().findViewById<NewVMSView>(R.id.newVMSView).slideView(SlideAnimation.SLIDE_OUT_TOP)
        requireView().findViewById<NewVRIView>(R.id.vriView).slideView(SlideAnimation.SLIDE_OUT_TOP)

        (parentFragment as? MainMapFragment?)?.let {
            it.view?.findViewById<ParkingMapLayout>(R.id.parkingMapLayout)?.apply {
                findViewById<Parking4411MapButton>(R.id.parkingButton).setActive(true)
            }
        }

        mapController.resetCamera()
        // The navigation camera stays paused until the center button unpauses it.
        mapController.navigationCamera?.paused = true
    }

    override fun onPositionChanged(position: Target) {
        // A position change frees the camera only when it is following and the night mode setting
        // is enabled.
        if (mapController.trackingMode == TrackingMode.FOLLOWING && NightModeSettings.isEnabled()) {
            onCameraFree()
        }
    }

    fun onNavigationUpdate(ns: RouteEvent) {
        if (!::mapController.isInitialized) return
        mapController.navigationUpdate(ns)
        // Alerts are checked against the event's location only when the event carries engine
        // progress.
        if (ns.hasEngineProgress()) {
            requireView().findViewById<MapActivateAlertContainerView>(R.id.activeAlert).validateNextReport(ns.locationPoint, hasActiveRoute())
        }

        // Auto-follow needs a COMPUTED event with a location and a user who has not panned; when
        // location permission is present the camera follows at zoom 15.0, and the compass setting
        // picks NORTH or USER.
        if (ns.source == RouteSessionEventSource.COMPUTED && ns.locationPoint != null && !userPanned) {
            hasLocationPermission {
                mapController.setTrackingMode(TrackingMode.FOLLOWING)
                val isCompassEnabled = AchievementSettingsHolder.compassSetting.isCompassEnabled(it)

                mapController.setCameraMode(if (isCompassEnabled) CameraMode.NORTH else CameraMode.USER)
                mapController.setZoomLevel(15.0)
            }
        }

        // On cancellation the panel slides out, and callbackToShowChildren is set for the end of
        // the animation.
        if (ns.eventType == RouteEvent.NavigationEventType.CANCELLED) {
            requireView().findViewById<NavigationView>(R.id.navigationView).apply {
                hiddenWhenNavigating = true
                slideView(SlideAnimation.SLIDE_OUT_TOP, callbackToShowChildren = true)
            }
        }
    }

    fun onNightmodeChanged(isNightMode: Boolean) {
        // Night mode events can arrive before the controller exists; the overlay layout's theme
        // follows the controller's.
        if (::mapController.isInitialized.not()) return
        mapController.onNightModeChanged(isNightMode)
        requireView().findViewById<NightmodeLinearLayout>(R.id.overlay).apply {
            if (isNightMode) {
                activateNightMode()
            } else {
                deactivateNightMode()
            }
        }
    }

    fun onLocationUpdate(location: Location) {
        // Reloads the visible report list only when the new fix differs enough from the location
        // the list was built for; the bang operator is covered by the null check just before it.
        lastLocation = location

        // If location has changed, check if it needs to refresh the report list
        if (reportDetailsSheet.isVisibleCheck) {
            if (context != null && location.hasChangedMoreThanForDisplay(context!!, reportDetailsSheet.reportListLocation)) {
                reportDetailsSheet.reloadReportList()
            }
        }
    }

    fun onDriveStateChanged(state: DriveState) {
        // Every drive state change frees the camera, whatever the new state.
        onCameraFree()
    }

    fun onLandscapeSignalChanged(enable: Boolean) {
        // The landscape signal turns upside-down mode of the overlay on or off.
        requireView().findViewById<NightmodeLinearLayout>(R.id.overlay).apply {
            if (enable) {
                enableUpsideDown()
            } else {
                disableUpsideDown()
            }
        }
    }

    override fun onMapPinClicked(fmMapPin: FMMapPin) {
        // Dispatches on the payload type; pins whose payload matches none of the three branches
        // are ignored.
        when (fmMapPin.payload) {
            is FMMapPinReportPayload -> {
                val report = (fmMapPin.payload as FMMapPinReportPayload).report
                // reportSelected stays true until the center button clears it; the sheet is shown
                // only while a context is available.
                mapController.reportSelected = true
                reportDetailsSheet.apply {
                    this.report = report
                    resultListener = ReportResultListener(this@MapboxMapFragment, report)
                    this@MapboxMapFragment.context?.let {
                        showFromContext(it)
                    }
                }
            }
            is FMMapPinLBAPayload -> {
                context?.let {
                    val lba = (fmMapPin.payload as FMMapPinLBAPayload).lbaPoint.lba
                    // Opens the zone dialog with the platform light theme.
                    LbaDialog(it, android.R.style.Theme_Light).run {
                        this.lba = lba
                        show()
                    }
                }
            }
            is FMMapPinCITSParkingPayload -> {
                val citsParking = (fmMapPin.payload as FMMapPinCITSParkingPayload).citsParking
                // The parking object travels under the extra key "mCitsParking", and its location
                // is registered with a result listener before the activity starts.
                val intent = Intent(context, CitsParkingActivity_::class.java)
                intent.putExtra("mCitsParking", citsParking)
                BaseReportDataBus.registerLocation(context, citsParking.location, CitsParkingResultListener(intent, this@MapboxMapFragment, citsParking))
                startActivity(intent)
            }
        }
    }

    fun onEtaChanged(eta: String?) {
        val etaTextView = requireView().findViewById<NightmodeTextView>(R.id.eta)
        // A null or empty ETA hides the text view instead of showing blank text.
        if (eta.isNullOrEmpty().not()) {
            etaTextView.visibility = View.VISIBLE
            etaTextView.text = eta
        } else {
            etaTextView.visibility = View.GONE
        }
    }

    fun hasActiveRoute(): Boolean {
        // Returns false when the fragment has no context.
        return context?.let { FeatureFlags.routeStore(it).route != null } ?: false
    }

    /**
     * Undoes onCameraFree: it clears userPanned and reportSelected, returns to following, unpauses
     * the navigation camera and slides the hidden overlays back.
     */
    val centerUserClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            mapController.reportSelected = false
            userPanned = false
            mapController.setTrackingMode(TrackingMode.FOLLOWING)
            context?.let {
                // The camera mode is reapplied only while the session has an active route, and the
                // compass check reads the clicked view's context.
                if (FeatureFlags.routeSession(it).activeRoute != null) {
                    mapController.setCameraMode(if (AchievementSettingsHolder.compassSetting.isCompassEnabled(view.context)) CameraMode.NORTH else CameraMode.USER)
                }
            }
            mapController.navigationCamera?.paused = false
            requireView().findViewById<DrivingModeMapView>(R.id.drivingModeMapView).hideMap()
            val centerUserButton = requireView().findViewById<NightmodeTextView>(R.id.centerUserButton)
            centerUserButton.visibility = View.GONE
            centerUserButton.slideView(SlideAnimation.SLIDE_OUT_BOTTOM)
            // Alerts and the navigation panel return only under the same conditions that hid them
            // in onCameraFree.
            if (requireView().findViewById<MapActivateAlertContainerView>(R.id.activeAlert).hasAlerts) {
                requireView().findViewById<MapActivateAlertContainerView>(R.id.activeAlert).apply {
                    visibility = View.VISIBLE
                    slideView(SlideAnimation.SLIDE_IN_RIGHT)
                }
            }
            if (hasActiveRoute()) {
                requireView().findViewById<NavigationView>(R.id.navigationView).apply {
                    visibility = View.VISIBLE
                    hiddenWhenNavigating = false
                    slideView(SlideAnimation.SLIDE_IN_TOP, true, slideDistance)
                }
            }
            // The VMS and VRI views slide in every time but become visible only when they have
            // children.
            requireView().findViewById<NewVMSView>(R.id.newVMSView).run {
                if (hasChildren) {
                    visibility = View.VISIBLE
                }
                slideView(SlideAnimation.SLIDE_IN_BOTTOM)
            }
            requireView().findViewById<NewVRIView>(R.id.vriView).run {
                if (hasChildren) {
                    visibility = View.VISIBLE
                }
                slideView(SlideAnimation.SLIDE_IN_BOTTOM)
            }
            (parentFragment as? MainMapFragment?)?.let {
                // Hides the parking dashboard in the parent MainMapFragment, if there is one.
                it.view?.findViewById<ParkingMapLayout>(R.id.parkingMapLayout)?.hideDashboard()
            }
        }
    }
}
