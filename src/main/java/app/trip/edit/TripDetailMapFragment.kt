/*
 * Shows a trip from the activity-shared view model on a MapLibre map view. onViewCreated loads the
 * pin drawables, builds an overlay manager around them, attaches it to a static MapController,
 * then requests the map asynchronously. onMapReady gives the map to the controller, draws the trip
 * through a GpsPathMapFocus posted to the map view, and starts the linked detail fragment's bottom
 * sheet animation. Night mode events and updateMapTheme switch the controller between dark and
 * light styles, and the lifecycle callbacks pass start, stop and destroy on to the map view.
 */
package app.trip.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.base.ui.BaseViewBindingFragment
import androidx.transition.TransitionManager
import app.binding.DualMapBinding
import app.util.dpToPxInt
import app.binding.ToolbarFragmentBinding
import app.dispatch3.MapOverlayManager
import app.location.cache.RoadWarningState
import app.map.controller.MapController
import app.map.controller.MapThemeChangedCoroutine
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import mapview.BaseMapController
import mapoverlay.OverlayManager
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.features.talvera.main.trips.tripDetail.TalveRaTripDetailFragment
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.triphistory.domain.model.FMTrip
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.OnMapReadyCallback
import queue.JobQueue

@Suppress("Unused")
class TripDetailMapFragment : BaseViewBindingFragment<ViewBinding>(), OnMapReadyCallback {

    /**
     * Shared with the activity; its tripLiveData is the only source of the trip that drawTrip
     * shows.
     */
    val viewModel: TalveRaViewModel by activityViewModels()
    lateinit var mapController: MapController
    lateinit var simpleOverlay: MapOverlayManager
    var mapReady = false
    /**
     * When set, onMapReady runs this fragment's BottomSheetAnimation with its toolbar binding;
     * when null, that step is skipped.
     */
    var tripDetailFragment: TalveRaTripDetailFragment? = null

    /**
     * Pairs a pin key with a drawable resource; onViewCreated resolves each pair and passes the
     * loaded drawables to the overlay manager.
     */
    val pinIcons: MutableList<Pair<String, Int>> = mutableListOf(
        Pair("speedcam", R.drawable.ic_speed_cam_pin),
        Pair("galbezo", R.drawable.ic_speed_trap_pin),
        Pair("avgSpeedCheck", R.drawable.ic_avg_speedcheck_pin),

        Pair("speedcamExplenationMark", R.drawable.pin_speedcam_explenationmark),
        Pair("avgSpeedCheckExplenationMark", R.drawable.pin_avgspeedcheck_explenationmark),

        Pair("start", R.drawable.pin_start_trip_logging),
        Pair("destination", R.drawable.pin_destination)
    )

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The layout is inflated without a parent, and its root must be a MapView or the cast on
        // the next line throws.
        val view: View = layoutInflater.inflate(R.layout.fragment_trip_logging_trip_detail_map, null, false)
            ?: throw NullPointerException("rootView")
        val mapView: MapView = view as MapView
        // The same view fills both binding slots; this class only ever reads secondMap.
        return DualMapBinding(mapView, mapView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // mapNotNull drops any pair whose drawable fails to load, so that pin key is left out
        // instead of failing.
        val pins = pinIcons.mapNotNull { (key, resId) ->
            ContextCompat.getDrawable(requireContext(), resId)?.let { drawable ->
                key to drawable
            }
        }
        simpleOverlay = MapOverlayManager(
            pins = ArrayList(pins),
            lineColor = view.context.getColor(R.color.fm_blue),
            lineWidthMeters = 0,
            lineWidthPixels = 0,
            gradientColor = view.context.getColor(R.color.fm_blue_300)
        )
        // The overlay is registered here, before the map view is attached and the map requested,
        // so the controller already holds it when onMapReady passes it the map.
        mapController = MapController(view.context.applicationContext, OverlayManager.OverlayConfiguration.DEFAULT).apply {
            addOverlay(simpleOverlay)
            controlMode = BaseMapController.ControlMode.STATIC
        }

        (binding as DualMapBinding?)?.let {
            // The controller gets its map view before getMapAsync, because onMapReady forwards the
            // map to this same controller.
            mapController.mapView = it.secondMap
            it.secondMap.onStart()
            it.secondMap.getMapAsync(this)
        }

        mapController.onStart()

        addSubscription(
            NightmodeBus.getBusNightmodeActive().subscribe(::onNightModeChanged)
        )

        // Every trip change redraws with offset 0 and immediate false; drawTrip reads the current
        // value itself.
        viewModel.tripLiveData.observe(viewLifecycleOwner) { drawTrip(0, false) }

        // The first style comes from RoadWarningState.hmpAlerting, not the night mode bus. A theme
        // change is queued only when it differs: a controller already dark with hmpAlerting true
        // queues nothing.
        val style =
            if (RoadWarningState.hmpAlerting) BaseMapController.MapStyle.FM_DARK else BaseMapController.MapStyle.FM_LIGHT
        if (mapController.mapStyle != style) {
            mapController.mapStyle = style
            mapController.scope.enqueue { MapThemeChangedCoroutine(mapController, style).invoke() }
        }
    }

    fun drawTrip(offset: Int, immediate: Boolean) {
        val trip: FMTrip? = viewModel.tripLiveData.value
        // Returns quietly while no trip is loaded, and also when there is no binding.
        if (trip == null) return
        (binding as DualMapBinding?)?.let {
            // Posting runs the focus step on the map view's thread after its pending work, not
            // inside this call.
            it.secondMap.post(
                GpsPathMapFocus(trip, this, offset, immediate)
            )
        }
    }

    override fun onMapReady(mapLibreMap: MapLibreMap) {
        // The controller receives the map before the trip is drawn, so the drawing below works on
        // a ready map.
        mapController.onMapReady(mapLibreMap)
        mapReady = true
        drawTrip(0, true)
        tripDetailFragment?.let { fragment ->
            (fragment.binding as ToolbarFragmentBinding?)?.let { toolbarFragmentBinding ->
                CoroutineLauncher.launch(
                    Dispatchers.Main
                ) { BottomSheetAnimation(fragment, toolbarFragmentBinding).run() }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        (binding as DualMapBinding?)?.secondMap?.onStop()
    }

    override fun onResume() {
        super.onResume()
        (binding as DualMapBinding?)?.secondMap?.onStart()
    }

    override fun onDestroyView() {
        // Subscriptions are dropped first, so no night mode event restyles the controller after it
        // stops.
        unsubscribeToAll()
        mapController.onStop()
        (binding as DualMapBinding?)?.secondMap?.onDestroy()
        super.onDestroyView()
    }

    /** Sets the map's height to [heightDp] dp; with [animate] the change runs inside the caller's transition. */
    fun updateHeight(heightDp: Int, animate: Boolean) {
        val mapView = (binding as DualMapBinding?)?.secondMap ?: return
        // Without animation, pending transitions on the parent are ended so the new height applies
        // at once; a parent that is not a ViewGroup ends the method without a change.
        if (!animate) TransitionManager.endTransitions(mapView.parent as? ViewGroup ?: return)
        mapView.layoutParams = mapView.layoutParams.apply { height = heightDp.dpToPxInt() }
    }

    /** Whether the map shows its dark style; false before the map controller exists. */
    val nightMode: Boolean
        get() = this::mapController.isInitialized && mapController.mapStyle == BaseMapController.MapStyle.FM_DARK

    /** The map's style for [nightMode], as a night mode event sets it. */
    fun updateMapTheme(nightMode: Boolean) {
        // Calls made before onViewCreated creates the controller are ignored.
        if (this::mapController.isInitialized) onNightModeChanged(nightMode)
    }

    private fun onNightModeChanged(isNightMode: Boolean) {
        val style =
            if (isNightMode) BaseMapController.MapStyle.FM_DARK else BaseMapController.MapStyle.FM_LIGHT
        mapController.let { controller ->
            if (controller.mapStyle != style) {
                controller.mapStyle = style
                controller.scope.enqueue {
                    MapThemeChangedCoroutine(controller, style).invoke()
                }
            }
        }
    }
}
