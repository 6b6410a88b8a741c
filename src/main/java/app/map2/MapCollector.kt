/*
 * Collects the fragment's map flow. Each non-null map is handed, together with the fragment's
 * controller, to the traffic overlay, which is created lazily on first access. Null emissions are
 * ignored.
 */
package app.map2

import kotlinx.coroutines.flow.FlowCollector
import org.maplibre.android.maps.MapLibreMap

class MapCollector(private val fragment: MapFragment) : FlowCollector<MapLibreMap?> {

    override suspend fun emit(map: MapLibreMap?) {
        map?.let {

            val trafficOverlay = fragment.trafficLayerLazy.value

            val controller = fragment.mapController
            trafficOverlay.apply {
                this.map = it
                this.mapController = controller
            }
        }
    }

}
