/*
 * Finishes car map setup once MapLibre delivers the map: it stores the map, builds a MapController
 * on the application context, wires navigation, camera, routes, overlays and a CarMapListener,
 * then hands the controller to the container.
 */
package car.maprenderer

import location.LocationUtil
import app.map.controller.MapController
import nl.talririx.fmcore.models.data.Target
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.OnMapReadyCallback
import app.navigation5.RouteRequestManager

class MapReadyCallback(
    private val container: CarMapLibreMapContainer,
    private val mapView: MapView
) : OnMapReadyCallback {

    override fun onMapReady(mapLibreMap: MapLibreMap) {

        container.mapLibreMap = mapLibreMap

        val context = container.carContext
        val controller = MapController(context.applicationContext)
        controller.mapView = mapView

        controller.setNavigation(RouteRequestManager.getInstance(controller.context).navigation)
        controller.onMapReady(mapLibreMap)
        controller.onStart()
        // The camera is moved only when a last known location exists; the other three setCamera
        // arguments are passed as null.
        LocationUtil.getLastKnownLocation(context)?.let { location ->
            controller.setCamera(Target(location.latitude , location.longitude), null, null, null)
        }
        controller.defaultZoom = 15.5
        controller.firstLaunch = false
        controller.followUser()
        CarMapRoutes.register(controller)
        controller.addOverlay(container.pinLayer)
        // Reading value creates the lazy norsavex overlay here if it does not exist yet.
        controller.addOverlay(container.mapState.value)
        controller.addOverlay(container.routeOverlay)
        controller.listener = CarMapListener(container)

        // Assigned last, so container.renderer stays null until the controller is fully
        // configured.
        container.renderer = controller
    }
}
