/*
 * Sets the map up for the Loading state. It queues overlay removal, adds the user-pin overlay and
 * the traffic overlay wired to this map and controller, and sets control mode to STATIC.
 */
package app.map2

import app.dispatch3.UserPinMapOverlay
import nl.talririx.fmx.activities.main.MainViewModel
import org.maplibre.android.maps.MapLibreMap
import kotlinx.coroutines.CoroutineScope
import app.map.controller.RemoveAllOverlaysCoroutine
import mapview.BaseMapController

class MapStyleCoroutine(private val fragment: MapFragment, private val map: MapLibreMap) {

    /**
     * Null until set. run acts only when it holds Loading and does nothing for any other value.
     */
    var event: MainViewModel.State? = null

    suspend fun run() {
        if (event is MainViewModel.State.Loading) {
            fragment.mapController.apply {
                overlayQueue.enqueue(RemoveAllOverlaysCoroutine(this@apply, null) as suspend CoroutineScope.() -> Unit)
                addOverlay(UserPinMapOverlay(fragment.requireContext()))
                val trafficOverlay = fragment.trafficLayerLazy.value
                trafficOverlay.map = this@MapStyleCoroutine.map
                trafficOverlay.mapController = this
                addOverlay(trafficOverlay)
                controlMode = BaseMapController.ControlMode.STATIC
            }
        }
    }
}
