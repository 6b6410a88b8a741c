/*
 * Moves the map camera to frame an array of targets. run first turns off zoom-to-my-position in
 * the view model and puts the controller in free look. The number of targets then picks one of
 * three moves: fit several, center one, or re-center on the camera's own position. All three leave
 * 80 dp on the left, top and right, and a third of the screen height at the bottom; for example, a
 * 1920 px screen gives 640 px.
 */
package app.map2

import android.content.Context
import app.ui2.UiUtils
import nl.talririx.fmcore.models.data.Padding
import nl.talririx.fmcore.models.data.Target
import app.core.DisplayUtils

class CameraAnimationCoroutine(val mapFragment: MapFragment,
                               val targets: Array<Target>,
                               val context: Context,
                               val zoom: Float) {

    suspend fun run() {
        mapFragment.mainViewModel.setZoomToMyPosition(false)
        mapFragment.mapController.freeLook()

        // With more than one target, all are fitted in view and zoom acts only as an upper limit,
        // while the other two branches apply it exactly.
        if (targets.isNotEmpty() && targets.size > 1) {
            mapFragment.mapController.fitBounds(
                targets = targets.toList(),
                paddingLeft = UiUtils.dpToPx(80).toInt(),
                paddingTop = UiUtils.dpToPx(80).toInt(),
                paddingRight = UiUtils.dpToPx(80).toInt(),
                paddingBottom = DisplayUtils.getScreenHeight(context) / 3,
                maxZoom = zoom
            )
        } else if (targets.size == 1) {
            // With exactly one target, the camera centers on it with no offset.
            mapFragment.mapController.moveCamera(
                target = targets.single(),
                latitudeOffset = 0.0,
                longitudeOffset = 0.0,
                zoom = zoom,
                padding = Padding(
                    left = UiUtils.dpToPx(80).toInt(),
                    top = UiUtils.dpToPx(80).toInt(),
                    right = UiUtils.dpToPx(80).toInt(),
                    bottom = DisplayUtils.getScreenHeight(context) / 3
                ),
            )
        } else {
            // No usable targets: fall back to the current camera position, if any
            val target = mapFragment.mapController.cameraLatLng?.let { latLng ->
                val mapLibreLatLng = org.maplibre.android.geometry.LatLng(latLng.latitude, latLng.longitude)
                Target(mapLibreLatLng.latitude, mapLibreLatLng.longitude)
            }
            // target is null when the controller has no camera position, and that null is passed
            // to moveCamera as it is.
            mapFragment.mapController.moveCamera(
                target = target,
                latitudeOffset = 0.0,
                longitudeOffset = 0.0,
                zoom = zoom,
                padding = Padding(
                    left = UiUtils.dpToPx(80).toInt(),
                    top = UiUtils.dpToPx(80).toInt(),
                    right = UiUtils.dpToPx(80).toInt(),
                    bottom = DisplayUtils.getScreenHeight(context) / 3
                ),
            )
        }

    }
}
