package app.map2

import queue.JobQueue
import app.map.controller.AddDefaultOverlaysCoroutine
import app.map.controller.RemoveAllOverlaysCoroutine
import mapview.BaseMapController

class DefaultStyleCoroutine(private val fragment: MapFragment) {

    suspend fun run() {
        fragment.mapController.apply {
            // Both jobs go on the same overlayQueue, so the removal is enqueued before the default
            // overlays are added.
            JobQueue.enqueue(overlayQueue) { RemoveAllOverlaysCoroutine(this@apply).run() }
            JobQueue.enqueue(overlayQueue) { AddDefaultOverlaysCoroutine(this@apply).run() }
            controlMode = BaseMapController.ControlMode.DEFAULT

            // Re-enables zoom-to-my-position, which CameraAnimationCoroutine turns off, then
            // refreshes the camera.
            fragment.mainViewModel.setZoomToMyPosition(true)
            fragment.mainViewModel.refreshCamera()
        }
    }

}
