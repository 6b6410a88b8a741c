package mapcontrol

import android.content.Context
import app.route2.TalririxRoute
import app.util.dpToPxInt
import mapevents.MapEventListener
import mapstyle.MapSettings
import mapview.MapViewCallbacks
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import overlay.PinOverlay
import uo.MapListener
import com.mapbox.api.directions.v5.models.DirectionsRoute
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute as MapLibreDirectionsRoute
import app.map.controller.MapController as AppMapController

/**
 * The map of a screen that shows routes without following the user (route select): the app's map
 * controller, with the screen's pin overlays, told map events through [mapboxMapListener].
 */
class MapController(context: Context, val style: MapSettings.Style) {

    val controller = AppMapController(context)

    /** Told when the map has loaded, is touched or comes to rest. */
    var mapboxMapListener: MapEventListener? = null

    /** Told of the walking-route map's loading, pins and targets (WalkingRouteActivity). */
    @JvmField
    var listener: MapListener? = null

    /** Extra room (dp) kept free around what the camera fits in. */
    var padding: Int = 0

    /**
     * How the screen shows the map: 2 (the report details) is a still map whose camera never follows
     * the user; other values keep the controller's own mode.
     */
    var displayMode: Int = 0
        set(value) {
            field = value
            if (value == 2) controller.controlMode = mapview.BaseMapController.ControlMode.STATIC
        }

    private val overlays = mutableListOf<PinOverlay>()
    private var gesturesWanted = false

    var mapView: MapView
        get() = controller.mapView
        set(value) {
            controller.mapView = value
        }

    init {
        controller.listener = object : MapViewCallbacks {
            override fun onTargetSelected(t: Target?) { listener?.onTargetSelected(t) }
            override fun onMapIdle() { mapboxMapListener?.onMapIdle() }
            override fun onPinSelected(pin: FMMapPin?) {
                mapboxMapListener?.onPOIClick(pin)
                listener?.onPinSelected(pin)
            }
            override fun onCameraMove(position: CameraPosition?) {}
            override fun onMapLoaded() {
                drawShownRoute()
                listener?.onLoadingChanged(false)
                mapboxMapListener?.onMapLoaded()
                listener?.onMapLoaded()
            }
            override fun onTargetChanged(target: Target?) {}
            override fun onMapReady() {}
            override fun setCameraTracking(tracking: Boolean) {}
            override fun onPinDeselected(pin: FMMapPin?) {
                mapboxMapListener?.onPOIDidHide(pin)
                listener?.onPinDeselected(pin)
            }
            override fun onZoomLevelChanged(zoomLevel: MapZoomLevel?) {}
            override fun onBearingChanged(bearing: Double) {}
        }
    }

    fun addSimpleOverlay(overlay: PinOverlay) {
        overlays.add(overlay)
        controller.addOverlay(overlay)
        listener?.incrementPinCount()
    }

    /** Sets the map up (style, overlays, route lines); the listener hears onMapLoaded once the style is in. */
    fun init(map: MapLibreMap) {
        mapboxMapListener?.onMapReset()
        listener?.onLoadingChanged(true)
        controller.onMapReady(map)
        controller.freeLook()
        if (gesturesWanted) addGestureListeners(map)
    }

    /** Taps reach the overlays' markers and the listener's onMapTouched; camera rest its onMapIdle. */
    fun installMapboxGestureListener() {
        gesturesWanted = true
        controller.map?.let(::addGestureListeners)
    }

    private fun addGestureListeners(map: MapLibreMap) {
        map.addOnMapClickListener { point ->
            mapboxMapListener?.onMapTouched()
            val screenPoint = map.projection.toScreenLocation(point)
            overlays.any { overlay ->
                map.queryRenderedFeatures(screenPoint, *overlay.layerIds.toTypedArray())
                    .any { feature -> feature.getNumberProperty("id")?.let { overlay.onMarkerTapped(it.toInt()) } == true }
            }
        }
        map.addOnCameraIdleListener { mapboxMapListener?.onMapIdle() }
    }

    /** Fits the camera to the targets inside the padding (pixels) plus [padding]. */
    fun zoomToTargets(targets: List<Target>, left: Int, top: Int, right: Int, bottom: Int) {
        val extra = dpToPxInt(padding)
        controller.fitBounds(targets, left + extra, top + extra, right + extra, bottom + extra, DEFAULT_ZOOM)
    }

    fun moveCamera(target: Target) {
        controller.setCamera(target, null, null, DEFAULT_ZOOM)
    }

    /** Draws the routes, the one at [selected] as the chosen one. */
    fun showRoutes(selected: Int, routes: List<DirectionsRoute>) {
        controller.showRoutes(selected, ArrayList(routes.map { MapLibreDirectionsRoute.fromJson(it.toJson()) }))
    }

    /** The route drawn under the overlays (the avoidance prompt's current route); drawn again when the map loads. */
    private var shownRoute: TalririxRoute? = null

    fun showRoute(route: TalririxRoute?) {
        shownRoute = route
        drawShownRoute()
    }

    /** Takes the drawn route off the map (the walking route before it is asked for again). */
    fun clearRoute() {
        shownRoute = null
        controller.clearRoute()
        listener?.onMapCleared()
    }

    private fun drawShownRoute() {
        shownRoute?.route?.nativeRoute?.let(controller::drawRoute)
    }

    companion object {
        const val DEFAULT_ZOOM = 15f

        /** Whether today is Christmas (24 to 26 December): the map alert's title greets it then. */
        @JvmStatic
        fun isChristmas(): Boolean {
            val today = java.util.Calendar.getInstance()
            return today.get(java.util.Calendar.MONTH) == java.util.Calendar.DECEMBER &&
                today.get(java.util.Calendar.DAY_OF_MONTH) in 24..26
        }
    }
}
