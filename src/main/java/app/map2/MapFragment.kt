package app.map2

import app.dispatch3.ReportSwitchTask
import app.callbacks4.RouteReportOverlayManager
import tabs.MainTab
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import app.binding.MapScreenBinding
import app.dispatch3.MapOverlayManager
import app.featureflags.FeatureFlagsImpl
import app.map.controller.MapController
import app.overlay.matrix.MatrixSignsOverlay
import app.route2.TalririxRoute
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lifecycleflow.LifecycleFlowCollector
import nl.talririx.R
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.activities.main.SignalViewModel
import norsavex.FragmentActionLambda
import org.maplibre.android.maps.MapLibreMap
import overlays.parking.ParkingPinOverlay
import parking.ui.ParkingDetailsViewModel

/**
 * The map of the main screen: the user, the route, the reports, pins and overlays, with the camera
 * following what the main screen's view model asks.
 */
@AndroidEntryPoint
class MapFragment : HiltMapFragment<MapScreenBinding>(), MainTab {
    /** The map's state besides the MapLibre map itself. */
    data class MapUiState(
        val relatedRoutes: List<TalririxRoute>? = null,
        val alternativeRoutes: List<TalririxRoute>? = null,
        val trailerSelected: Boolean = false,
        val driveState: DriveState? = null,
        val navigationInstruction: Any? = null,
    )

    lateinit var proFeatureProvider: FeatureFlagsImpl

    val mainViewModel: MainViewModel by activityViewModels()
    val signalViewModel: SignalViewModel by activityViewModels()
    val mapViewModel: MapLocationViewModel by viewModels()
    val loadingViewModel: Lazy<ParkingDetailsViewModel> = lazy { ViewModelProvider(this)[ParkingDetailsViewModel::class.java] }

    lateinit var mapController: MapController
    val mapLibreMapFlow = MutableStateFlow<MapLibreMap?>(null)
    val mutableState = MutableStateFlow(MapUiState())
    /** The parking zones and their pins. */
    val trafficLayerLazy: Lazy<ParkingPinOverlay> = lazy {
        ParkingPinOverlay(requireContext(), MapControllerListener(this)) { location ->
            location?.let { lifecycleScope.launch { ParkingNavigationCoroutine(this@MapFragment, it).invoke(this) } }
        }
    }
    /** Route lines and the pins along them. */
    val routeLayer: MapOverlayManager by lazy { FragmentActionLambda(this, 5).invoke() as MapOverlayManager }
    /** Ids of the route overview's pins on [routeLayer]. */
    val overviewLayerIds = ArrayList<Int>()
    /** The matrix signs over the road, when shown. */
    var overviewState: MatrixSignsOverlay? = null

    /** The route overview is on the map while its pins are. */
    val routeOverviewShown: Boolean get() = overviewLayerIds.isNotEmpty()

    /** The route overview's callout pins: each pin's point and its bitmap width (RouteCalloutCallback fills it). */
    val pinLocations = ArrayList<Pair<com.google.android.gms.maps.model.LatLng, Int>>()

    /** Room the route overview's callouts need at the bottom when the routes are fitted; null until measured (new routes clear it). */
    var bottomSheetHeight: Int? = null

    /** Fits the camera to the route options, keeping [bottomSheetHeight] clear at the bottom. */
    fun fitRouteBounds() {
        if (!::mapController.isInitialized) return
        val targets = mainViewModel.routeAlternatives.value?.routes.orEmpty().flatMap { it.getAllPoints() }.map { Target(it.latitude, it.longitude) }
        if (targets.isEmpty()) return
        mapController.zoomToTargets(targets, insetSide, maxOf(topInsetPx, insetTop) + savedMargin, insetSide, (bottomSheetHeight ?: 0) + insetBottom)
    }

    /** The reports along the route options (their markers and callouts), built on first use (ReportSwitchTask kind 6). */
    val pinLayerLazy: Lazy<RouteReportOverlayManager> = lazy { ReportSwitchTask(this, 6).invoke() as RouteReportOverlayManager }

    /** The route options changed (the options' observer, androidx.room.m_2 kind 4): none ends the overview, otherwise the camera fits them. */
    fun onRoutesChanged(routes: List<TalririxRoute>?) {
        if (routes.isNullOrEmpty()) toggleRouteOverview() else fitRouteBounds()
    }

    /** Draws the route being driven again (after the map's style changed, CallbackHandler kind 10). */
    fun refreshRoute() {
        if (!::mapController.isInitialized) return
        mainViewModel.routeState.value?.route?.nativeRoute?.let { mapController.drawRoute(it) }
    }

    /** The route is gone and its overview pins removed: the overview forgets them and the map follows its state again. */
    fun toggleRouteOverview() {
        overviewLayerIds.clear()
        refreshMapState()
    }

    /** elapsedRealtime of the last refresh of the drawn trace (MultiActionHandler kind 6). */
    var lastRouteId = 0L

    lateinit var navHostController: NavHostController
    var composeNavController: NavHostController
        get() = navHostController
        set(value) { navHostController = value }

    /** The long-press pin's overlay id. */
    var savedPadding: Number? = null
    var routeState: MainViewModel.State = MainViewModel.State.Idle
    @JvmField
    var savedMargin = 0
    var zoomJob: Job? = null
    var firstLoad = true
    val topInsetPx: Int get() = mainViewModel.topInset.value ?: 0
    private var bottomControlsMargin = 0
    /** Window insets the main screen hands in (top bar, bottom sheet, side bars); the camera padding keeps clear of them. */
    var insetTop = 0
    var insetBottom = 0
    var insetSide = 0

    /** Back closes the location card before it leaves the screen. */
    @JvmField
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            mapViewModel.updateLocation(null)
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): MapScreenBinding =
        MapScreenBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        mapController = MapController(requireContext())
        mapController.mapView = binding.mapView
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(MapReadyCallback(this))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        LifecycleFlowCollector(viewLifecycleOwner.lifecycle, mapViewModel.stateView, Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP) { state ->
            backPressedCallback.isEnabled = state !is MapLocationViewModel.LocationState.UnavailableState
        }
        viewLifecycleOwner.lifecycleScope.launch { OnViewCreatedCoroutine(view, binding).invoke(this) }
        setupParkingBottomSheet(binding)
    }

    /**
     * The parking sheet ([ParkingSheetContent2]) in the sheet's compose view; it draws while the map's
     * state is PARKING, which a parking detail screen of the main screen puts it in (and leaving it takes back).
     */
    private fun setupParkingBottomSheet(binding: MapScreenBinding) {
        val content = ParkingSheetContent2(this)
        @Suppress("UNCHECKED_CAST")
        binding.sheetComposeView.setContent { (content as Function2<Composer, Int, Any?>).invoke(currentComposer, 0) }
        viewLifecycleOwner.lifecycleScope.launch {
            mainViewModel.screenState.collect { screen ->
                val state = mainViewModel.state.value
                if (screen is MainViewModel.ScreenSize.Detail) {
                    if (state != MainViewModel.State.PARKING(screen.source)) mainViewModel.setState(MainViewModel.State.PARKING(screen.source))
                } else if (state is MainViewModel.State.PARKING) {
                    mainViewModel.setState(MainViewModel.State.Default)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
        if (::mapController.isInitialized) mapController.onStart()
        lifecycleScope.launch { OnStartCoroutine(this@MapFragment).invoke(this) }
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        if (::mapController.isInitialized) mapController.onStop()
        binding?.mapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        binding?.mapView?.onDestroy()
        super.onDestroyView()
    }

    /** Follows the user while nothing else asks for the camera. */
    fun refreshMapState() {
        if (!::mapController.isInitialized) return
        if (routeState == MainViewModel.State.Idle && mainViewModel.zoomFlow.value == true) mapController.followUser()
        updateCameraPadding()
    }

    fun applyTrafficSignMargin(margin: Int) {
        savedMargin = margin
        updateCameraPadding()
    }

    fun applyBottomControlsMargin(margin: Int) {
        bottomControlsMargin = margin
        binding?.bottomPanel?.translationY = -margin.toFloat()
        updateCameraPadding()
    }

    /** Keeps what the camera shows clear of the top bar and the bottom sheet. */
    fun updateCameraPadding() {
        if (!::mapController.isInitialized) return
        val bottom = (mainViewModel.mapBottomPadding.value ?: 0) + bottomControlsMargin
        mapController.setPadding(arrayOf(insetSide, maxOf(topInsetPx, insetTop) + savedMargin, insetSide, bottom + insetBottom))
    }

    fun zoomToReport(report: Any) {
        val location = (report as? Destination)?.location ?: return
        mapController.freeLook()
        mapController.animateCamera(Target(location.latitude, location.longitude), zoom = 16f)
    }

    fun handleMapEvent(model: List<Target>) {
        zoomJob?.cancel()
        zoomJob = lifecycleScope.launch { CameraTargetsAnimation(this@MapFragment, requireContext(), 16.0, model).animate(this) }
    }

    fun handleOverlayFlagEvent(active: Boolean?) {
        binding?.overlayComposeView?.visibility = if (active == true) View.VISIBLE else View.GONE
    }

    fun handlePinEvent(destination: Destination?) {
        val location = destination?.location ?: return
        mapController.freeLook()
        mapController.animateCamera(Target(location.latitude, location.longitude), zoom = 15f)
    }

    fun handleSecondaryReportEvent(signal: Any?) {
        binding?.bottomComposeView?.visibility = if (signal != null) View.VISIBLE else View.GONE
    }

    fun handleRouteInfoEvent(route: TalririxRoute?) {
        if (route == null) mapController.clearRoute() else refreshMapState()
    }

    /** A route was started or recalculated (route states 3 and 8): the map follows the new route state. */
    fun handleRouteChange() = refreshMapState()

    fun handleSheetEvent(padding: Int?) = updateCameraPadding()

    fun applyInsets() = updateCameraPadding()

    fun updateLayout() = updateCameraPadding()

    /** A bottom inset lifts the controls panel, the overlay and the floating buttons by that many pixels. */
    fun offsetControls(inset: Int) = applyBottomControlsMargin(inset)

    fun offsetOverlays(inset: Int) { binding?.overlayComposeView?.translationY = -inset.toFloat() }

    fun offsetButtons(inset: Int) { binding?.fabComposeView?.translationY = -inset.toFloat() }

    fun handleZoomEvent(zoomToUser: Boolean?) {
        if (zoomToUser == true) mapController.followUser() else mapController.freeLook()
    }

    fun handleCongestionEvent(model: Boolean) {
        if (model) refreshMapState()
    }

    fun handleMapStateChanges(model: MainViewModel.MapState) {
        model.highlightPosition?.let { mapController.animateCamera(Target(it.latitude, it.longitude), zoom = 16f) }
    }

    fun handleRegionEvent(country: Int?) = refreshMapState()

    fun onSpeedCamStateUpdated(visible: Boolean?) = refreshMapState()

    fun handleMatrixSignEvent(portal: Any?) {
        if (overviewState != null) lifecycleScope.launch { FeatureUpdateCoroutine(this@MapFragment, mainViewModel.state.value).run() }
    }

    fun handleDmsSignEvent(signs: Any?) = handleMatrixSignEvent(signs)

    fun handleSignalEvent(signal: SignalViewModel.SignalModel?) = handleSecondaryReportEvent(signal)

    fun handleAlertEvent(alert: Any?) = refreshMapState()

    fun handleDriveStateEvent(driveState: DriveState?) = refreshMapState()

    /** The map view's state for each MainViewModel.MapMode, by ordinal: 1 runs the map, 2 stops it (DispatchingFunction). */
    object MapModeOrdinals {
        @JvmField
        val switchMap = intArrayOf(1, 2)
    }

    companion object {
        /** The pin images of the map's overlays, by the image name their features carry. */
        @JvmField
        val pinDrawables: List<Pair<String, Int>> = listOf(
            "accident" to R.drawable.ic_accident_pin,
            "animal" to R.drawable.ic_animal_pin,
            "avg_speedcheck" to R.drawable.ic_avg_speedcheck_pin,
            "bridge" to R.drawable.ic_bridge_pin,
            "hotspot" to R.drawable.ic_hotspot_pin,
            "obstacle" to R.drawable.ic_obstacle_pin,
            "person_on_road" to R.drawable.ic_person_on_road_pin,
            "other" to R.drawable.ic_other_pin,
            "destination" to R.drawable.ic_destination_pin_day,
            "destination_selected" to R.drawable.ic_destination_pin_selected,
            "parked_car" to R.drawable.ic_my_parked_location_pin,
            "office" to R.drawable.ic_fm_hq_pin,
        )
    }
}
