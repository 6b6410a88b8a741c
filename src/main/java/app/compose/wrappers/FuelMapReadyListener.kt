/*
 * Forwards the ready MapLibre map to the controller first, then hands it to each
 * FuelStationOverlay among the layers. Other layer types get nothing here.
 */
package app.compose.wrappers

import app.dispatch3.BaseMapController
import app.fuel.overlay.FuelStationOverlay
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback

class FuelMapReadyListener(
    private val mapController: app.map.controller.MapController,
    private val layers: List<BaseMapController>
) : OnMapReadyCallback {

    override fun onMapReady(mapLibreMap: MapLibreMap) {
        mapController.onMapReady(mapLibreMap)
        layers.forEach { layer ->
            (layer as? FuelStationOverlay)?.mapLibreMap = mapLibreMap
        }
    }
}
