/*
 * Links pinch zoom to map tilt. While the map is tilted, zooming out reduces the tilt in
 * proportion to the scale factor. When the gesture ends, any tilt left over is animated back to
 * zero.
 */
package app.map.controller

import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.gestures.StandardScaleGestureDetector
import org.maplibre.android.maps.MapLibreMap

class ScaleGestureListener(
    private val controller: MapController
) : MapLibreMap.OnScaleListener {

    override fun onScaleBegin(detector: StandardScaleGestureDetector) {

    }

    override fun onScaleEnd(detector: StandardScaleGestureDetector) {
        // Whatever tilt remains after a pinch is animated to 0, so a pinch always ends with a flat
        // map.
        if (controller.map!!.cameraPosition.tilt > 0) {
            controller.map!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().tilt(0.0).build()
                )
            )
        }
    }

    override fun onScale(detector: StandardScaleGestureDetector) {
        if (controller.map!!.cameraPosition.tilt > 0) {
            // Only zoom-out steps, with a factor below 1, change the tilt. For example, tilt 40
            // with factor 0.9 becomes 36. Zoom-in steps leave the tilt unchanged.
            if (detector.scaleFactor < 1.0f) {
                controller.map!!.setCameraPosition(
                    CameraPosition.Builder()
                        .tilt(detector.scaleFactor * controller.map!!.cameraPosition.tilt).build()
                )
            }
        }
    }
}
