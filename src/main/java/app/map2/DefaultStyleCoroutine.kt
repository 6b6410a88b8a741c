/*
 * Puts the map back to its default setup. It queues a RemoveAllOverlaysCoroutine step and then an
 * AddDefaultOverlaysCoroutine step on the overlay queue, sets control mode to DEFAULT, turns
 * zoom-to-my-position on, and then refreshes the camera.
 */
package app.map2

import kotlinx.coroutines.CoroutineScope
import app.map.controller.AddDefaultOverlaysCoroutine
import app.map.controller.RemoveAllOverlaysCoroutine
import mapview.BaseMapController

class DefaultStyleCoroutine(private val fragment: MapFragment) {

    suspend fun run() {
        fragment.mapController.apply {
            overlayQueue.enqueue(RemoveAllOverlaysCoroutine(this@apply, null) as suspend CoroutineScope.() -> Unit)
            overlayQueue.enqueue { AddDefaultOverlaysCoroutine(this@apply).invoke() }
            controlMode = BaseMapController.ControlMode.DEFAULT

            fragment.mainViewModel.setZoomToMyPosition(true)
            fragment.mainViewModel.refreshCamera()
        }
    }

}
