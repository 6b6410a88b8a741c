package app.main.core.controllers

import android.content.Context
import app.dispatch3.BaseMapController as MapLayer
import app.main.core.maps.base.MapEventListener
import com.mapbox.api.directions.v5.models.DirectionsRoute
import mapview.BaseMapController.CompassMode
import mapview.BaseMapController.FollowMode
import mapoverlay.OverlayManager
import mapview.MapViewCallbacks
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute as MapLibreDirectionsRoute
import app.map.controller.CameraController.CameraMode
import app.map.controller.MapController as AppMapController

/**
 * The map of the Mapbox-era map screen (MapboxMapFragment): the app's map controller, with the
 * screen's layers, camera modes and route, telling [mapEventListener] what happens on the map.
 */
class MapController(context: Context) {

    /** Without the default overlays: the screen adds its own layers once the map has loaded. */
    val controller = AppMapController(context, OverlayManager.OverlayConfiguration.DEFAULT)

    /** Told when the map has loaded, the user moved the camera, the map or a pin was tapped. */
    var mapEventListener: MapEventListener? = null

    /** Set while a report's details sheet is open for a tapped report pin. */
    var reportSelected = false

    /** The camera that follows the user; paused, it stays where the user moved it. */
    val navigationCamera: NavigationCamera? = NavigationCamera()

    inner class NavigationCamera {
        var paused: Boolean
            get() = controller.trackingMode == CameraMode.FREE_LOOK.ordinal
            set(value) { if (value) controller.freeLook() else controller.followUser() }
    }

    /** Whether the camera follows the user or was moved away. */
    val trackingMode: FollowMode get() = controller.followMode

    /** The route drawn on the map (a Mapbox directions route, drawn as the MapLibre route it converts to). */
    var directionsRoute: DirectionsRoute? = null
        set(value) {
            field = value
            value?.let { drawRoute(MapLibreDirectionsRoute.fromJson(it.toJson())) }
        }

    init {
        controller.listener = object : MapViewCallbacks {
            override fun onTargetSelected(t: Target?) { t?.let { mapEventListener?.onPositionChanged(it) } }
            override fun onMapIdle() { mapEventListener?.onCameraFree() }
            override fun onPinSelected(pin: FMMapPin?) {}
            override fun onCameraMove(position: CameraPosition?) {}
            override fun onMapLoaded() { mapEventListener?.onMapLoaded() }
            override fun onTargetChanged(target: Target?) {}
            override fun onMapReady() {}
            override fun setCameraTracking(tracking: Boolean) {}
            override fun onPinDeselected(pin: FMMapPin?) { pin?.let { mapEventListener?.onMapPinClicked(it) } }
            override fun onZoomLevelChanged(zoomLevel: MapZoomLevel?) {}
            override fun onBearingChanged(bearing: Double) {}
        }
    }

    fun attachMapView(mapView: MapView) {
        controller.mapView = mapView
    }

    /** Starts the overlays and the night-mode switch of the map. */
    fun initialize() = controller.onStart()

    fun onDestroy() = controller.onStop()

    fun setMapboxMap(map: MapLibreMap) = controller.onMapReady(map)

    fun addLayer(layer: MapLayer) = controller.addOverlay(layer)

    /** Draws the last route again. */
    fun refreshRoute() {
        controller.lastRoute?.let(controller::drawRoute)
    }

    private fun drawRoute(route: MapLibreDirectionsRoute) {
        controller.lastRoute = route
        controller.drawRoute(route)
    }

    fun setCameraMode(mode: CompassMode) {
        controller.compassMode = mode
        if (controller.followMode == FollowMode.FOLLOWING) controller.followUser()
    }

    fun setTrackingMode(mode: FollowMode) {
        controller.followMode = mode
        when (mode) {
            FollowMode.FREE -> controller.freeLook()
            FollowMode.FOLLOWING -> controller.followUser()
        }
    }

    /** Stops the camera animation under way, so the camera stays where the user moved it. */
    fun resetCamera() {
        controller.map?.cancelTransitions()
    }

    fun setZoomLevel(zoom: Double) {
        controller.map?.animateCamera(CameraUpdateFactory.zoomTo(zoom))
    }

    /** A route event: a cancelled route leaves the map, any other draws the event's route when it changed. */
    fun navigationUpdate(event: RouteEvent) {
        if (event.eventType == RouteEvent.NavigationEventType.CANCELLED) {
            controller.lastRoute = null
            controller.clearRoute()
            return
        }
        event.mapLibreNavigation?.let(controller::setNavigation)
        val route = event.directionsRoute ?: event.talririxRoute?.route?.nativeRoute ?: return
        if (route != controller.lastRoute) drawRoute(route)
    }

    fun onNightModeChanged(isNightMode: Boolean) {
        if (isNightMode) controller.applyDarkMode() else controller.applyLightMode()
    }
}
