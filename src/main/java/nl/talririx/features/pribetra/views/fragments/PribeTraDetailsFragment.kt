/*
 * Shows one selected item as a form of detail views next to a static MapLibre map with a single
 * pin. Its selection is shared with the activity through an activity-scoped view model.
 * onViewCreated loads MapLibre, puts the navigation argument into the view model when it differs,
 * wires the share button, builds the map controller and marker overlay, and binds the form to the
 * selected item. onMapReady sets mapReady, and onMapLoaded then centres the camera and adds the
 * pin. Both map-side steps use the controller and overlay that setupMapStuff creates, so they
 * depend on it having run.
 */
package nl.talririx.features.pribetra.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings

import app.base.ui.BaseViewBindingFragment
import app.map.controller.MapController
import app.binding.MapHomeBinding
import app.pribetra.ui.PribeTraDetailsFragmentArgs
import app.pribetra.ui.PribeTraItemBinder
import app.pribetra.ui.ScreenshotShareListener
import app.data.managers.ContextLibraryLoader
import mapoverlay.OverlayManager
import mapview.BaseMapController
import mapview.MapViewCallbacks
import app.dispatch3.MapOverlayManager
import app.util.dpToPxInt
import app.obvitra.PribeTraSelectionViewModel

import nl.talririx.R
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.views.RoadView
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.HmpView

import org.maplibre.android.LibraryLoader
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.OnMapReadyCallback

/**
 * Fragment to show the details of a pribetra item
 */
class PribeTraDetailsFragment : BaseViewBindingFragment<MapHomeBinding>(), MapViewCallbacks, OnMapReadyCallback {

    /**
     * setupMapStuff turns each name and drawable resource pair into a named drawable for the
     * overlay; showHistoryItem adds markers by that name.
     */
    companion object {
        /**
         * Definition of galbeZoPins, a list of the pin name and drawable
         */
        @JvmField val galbeZoPins = listOf(
            Pair("pin_speed_trap", R.drawable.ic_speed_trap_pin)
        )
    }

    /**
     * View model is SelectionViewModel
     */
    val viewModel by activityViewModels<PribeTraSelectionViewModel>()

    /**
     * Lateinit mapcontroller
     */
    private lateinit var mapController: MapController

    /**
     * Markers overlay
     */
    private lateinit var markersOverlay: MapOverlayManager

    /**
     * Whether the map is ready to show items
     */
    private var mapReady = false

    /**
     * Navigation args using safe args
     */
    private val navArgs by navArgs<PribeTraDetailsFragmentArgs>()
    override fun getPageTitle(): String =
        getString(R.string.speed_trap_details)

    /**
     * The map is static, so these MapViewCallbacks events need no handling here.
     */
    override fun onMapIdle() {}
    override fun onMapReady() {}
    override fun onTargetChanged(target: Target) {}
    override fun onZoomLevelChanged(zoomLevel: MapZoomLevel) {}
    override fun onCameraMove(position: CameraPosition?) {}
    override fun onPinSelected(pin: FMMapPin) {}
    override fun onPinDeselected(pin: FMMapPin) {}
    override fun setCameraTracking(active: Boolean) {}
    override fun onTargetSelected(target: Target) {}
    override fun onBearingChanged(bearing: Double) {}

    /**
     * Order matters: subscriptions end, the controller stops, then the map view is destroyed
     * before the base class clears its view state. mapController is lateinit and is only set in
     * setupMapStuff, which only runs when binding was non-null in onViewCreated.
     */
    override fun onDestroyView() {
        unsubscribeToAll()
        mapController.onStop()
        binding?.mapView?.onDestroy()
        super.onDestroyView()
    }

    /**
     * Shows the current selection, if any. showHistoryItem does nothing unless onMapReady has
     * already run.
     */
    override fun onMapLoaded() {
        viewModel.selectedItemLiveData.value?.let {
            showHistoryItem(it)
        }
    }

    /**
     * The controller gets the map before mapReady is set, so showHistoryItem never moves the
     * camera before the controller holds the map.
     */
    override fun onMapReady(mapLibreMap: MapLibreMap) {
        mapController.onMapReady(mapLibreMap)
        mapReady = true
    }

    /**
     * Mirrors onResume: the map view stops while the fragment is paused and starts again when it
     * resumes.
     */
    override fun onPause() {
        super.onPause()
        binding?.mapView?.onStop()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onStart()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The custom loader has to be set before MapLibre.getInstance, and both must happen before
        // setupMapStuff hands the map view to the controller.
        context?.let {
            // Use a custom LibraryLoader for the MapLibre native library
            LibraryLoader.setLibraryLoader(ContextLibraryLoader(it))
            MapLibre.getInstance(it)
        }

        view.context.let { ctx ->
            binding?.also { formBinding ->
                val selectedItem = viewModel.selectedItem
                // Check if selectedItem isn't already set
                if (selectedItem != navArgs.pribeTraItem) {
                    // Set it, set index to 44dp for hotspots
                    viewModel.selectedItem = navArgs.pribeTraItem
                    // index later becomes extra top camera padding in showHistoryItem. Hotspot
                    // items reserve 44dp converted to pixels, and other items reserve 0. The
                    // assignment only runs when the selection differs, so an item the view model
                    // already holds keeps its index and observers get no extra notification.
                    viewModel.index = if (navArgs.pribeTraItem.pribeTra?.hotspot == true) dpToPxInt(44) else 0
                    // Notify observers (which will update the UI)
                    viewModel.selectedItemLiveData.value = viewModel.selectedItem
                }

                // The share button's click is handled by ScreenshotShareListener, which gets this
                // fragment, the context and the binding.
                formBinding.multiButton.setOnClickListener(
                    ScreenshotShareListener(this@PribeTraDetailsFragment, ctx, 0, binding = formBinding)
                )

                binding?.also {
                    // Runs after the selection is seeded, so a later onMapLoaded finds a value to
                    // show.
                    setupMapStuff(ctx, galbeZoPins, it)
                }
            }
        }

        view.context.let { ctx ->
            binding?.also {
                // LiveData delivers its current value once the view lifecycle is started, so the
                // form is filled with the seeded item. Each later change is bound again by the
                // binder, and the observer ends with the view.
                viewModel.selectedItemLiveData.observe(viewLifecycleOwner, PribeTraItemBinder(it, ctx, this@PribeTraDetailsFragment)::invoke)
            }
        }
    }

    /**
     * Show a history item on the map
     */
    fun showHistoryItem(item: PribeTraListItem) {
        // Before the map is ready, neither the camera nor the marker changes.
        if (!mapReady) return

        val pin = Target(lat = item.pribeTra.latitude, lng = item.pribeTra.longitude)
        val topPadding = viewModel.index
        // The camera padding combines the controller's four values, in left, top, right and bottom
        // order, with these extras. For example, controller padding [0, 10, 0, 10], index 88 and a
        // bottom of 48 give (0, 98, 0, 58).
        val bottomPadding = dpToPxInt(24)
        mapController.map?.let {
            val cameraPosition = CameraPosition.Builder()
            cameraPosition.target(LatLng(pin.lat, pin.lng))
            // The zoom is fixed at 12 for every item.
            cameraPosition.zoom(12.0)
            cameraPosition.padding(
                mapController.padding[0] + 0.0, // left
                mapController.padding[1].toDouble() + topPadding, // top
                mapController.padding[2] + 0.0, // right
                mapController.padding[3] + bottomPadding.toDouble() // bottom
            )
            // moveCamera jumps straight to the position without animating.
            it.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()))
        }
        // The name must match one registered in galbeZoPins. Its drawable is dropped when
        // getDrawable returns null. Each call adds another marker, and nothing here removes an
        // earlier one.
        markersOverlay.addMarker("pin_speed_trap",
            item.pribeTra.latitude,
            item.pribeTra.longitude,
            MapOverlayManager.OverlayAnchor.BOTTOM) {
            // ignore
        }
    }

    /**
     * Setup map stuff
     */
    private fun setupMapStuff(
        context: Context,
        galbeZoPins: List<Pair<String, Int>>,
        binding: MapHomeBinding) {
        // Register drawables
        markersOverlay = MapOverlayManager(ArrayList(galbeZoPins.mapNotNull { p ->
            ContextCompat.getDrawable(requireContext(), p.second)?.let { drawable ->
                Pair(p.first, drawable)
            }
        }))
        // markersOverlay is built before the controller so it can be added at once. Drawables that
        // resolve to null are dropped, so their names match no marker.
        mapController = MapController(context.applicationContext, OverlayManager.OverlayConfiguration.DEFAULT)
        mapController.listener = this
        mapController.addOverlay(markersOverlay)
        // STATIC control mode keeps the map in place for a details view.
        mapController.controlMode = BaseMapController.ControlMode.STATIC
        // The map view is attached to the controller and started before getMapAsync, which later
        // calls onMapReady on this fragment.
        mapController.mapView = binding.mapView
        binding.mapView.onStart()
        binding.mapView.getMapAsync(this)
        mapController.onStart()
    }

    /**
     * The layout is inflated without a parent, and each required child is looked up in turn by id.
     * Some children are only checked for presence and are not passed to the binding.
     */
    override fun setBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): MapHomeBinding {
        val view = layoutInflater.inflate(R.layout.fragment_flits_history_details, null, false)
        val root = view as ConstraintLayout
        // Id of the view being looked up, reported when it is missing
        var id = R.id.day
        // Each failed lookup leaves the block with id still holding the missing view's id, so
        // control falls through to the exception below.
        run {
            val day = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.detailsContainer
            ViewBindings.findChildViewById<NightmodeConstraintLayout>(view, id) ?: return@run
            id = R.id.hmpView
            val hmpView = ViewBindings.findChildViewById<HmpView>(view, id) ?: return@run
            id = R.id.mapLibreMapView
            val mapView = ViewBindings.findChildViewById<MapView>(view, id) ?: return@run
            id = R.id.osmAttribution
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.overshootMargin
            val overshootMargin = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.placeText
            val placeText = ViewBindings.findChildViewById<NightmodeTextView>(view, id) ?: return@run
            id = R.id.popularGalbeZo
            val popularGalbeZo = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rated
            val rated = ViewBindings.findChildViewById<NightmodeTextView>(view, id) ?: return@run
            id = R.id.ratedText
            ViewBindings.findChildViewById<NightmodeTextView>(view, id) ?: return@run
            id = R.id.reported
            val reported = ViewBindings.findChildViewById<NightmodeTextView>(view, id) ?: return@run
            id = R.id.reportedContainer
            val reportedContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.reportedText
            ViewBindings.findChildViewById<NightmodeTextView>(view, id) ?: return@run
            id = R.id.road
            val road = ViewBindings.findChildViewById<RoadView>(view, id) ?: return@run
            id = R.id.share
            val share = ViewBindings.findChildViewById<MultiButton>(view, id) ?: return@run
            id = R.id.textContainer
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.time
            val time = ViewBindings.findChildViewById<NightmodeTextView>(view, id) ?: return@run
            return MapHomeBinding(root, day, hmpView, mapView, overshootMargin, placeText,
                popularGalbeZo, rated, reported, reportedContainer, road, share, time)
        }
        // getResourceName turns the id into its full resource name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
