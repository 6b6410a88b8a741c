/*
 * Saves the camera's zoom and tilt as the user drags the map, but only while tracking is on and
 * automatic zoom is off. This lets the manual view be restored later.
 */
package app.map.controller

import app.core.AppPrefs
import app.services.ServiceLocator
import org.maplibre.android.gestures.MoveGestureDetector
import org.maplibre.android.maps.MapLibreMap

class MoveGestureListener(
    private val controller: MapController
) : MapLibreMap.OnMoveListener {

    override fun onMoveBegin(p0: MoveGestureDetector) {

    }

    override fun onMove(p0: MoveGestureDetector) {
        val context = controller.context

        // These values are written on every move event, not once per gesture, so the last event of
        // a drag decides what is stored.
        if (ServiceLocator.isTrackingEnabled() && !AppPrefs.automaticZoomMap.getBoolean(context)) {
            AppPrefs.zoomLevel.putFloat2(context, controller.zoom)
            AppPrefs.mapTilt.putFloat2(context, controller.map!!.cameraPosition.tilt.toFloat())
        }
    }

    override fun onMoveEnd(p0: MoveGestureDetector) {

    }
}
