/*
 * Places a pin overlay at a long-pressed map position and, for most users, animates the camera
 * onto it. The key returned by addOverlay is kept in mapFragment.savedPadding so the next call can
 * remove the previous pin first, which means a null position only clears the old pin. Camera
 * padding depends on orientation and on the bottom sheet height.
 */
package app.map2

import app.core.DisplayUtils
import app.dispatch3.MapOverlayManager
import device.isLandscape
import app.notification.InternalUserChecker
import app.notification.PreferenceKeys
import app.util.dpToPxInt
import com.google.android.gms.maps.model.LatLng
import nl.talririx.fmcore.models.data.Padding
import nl.talririx.fmcore.models.data.Target

suspend fun longPressPinCoroutine(
    latLng: LatLng?,
    mapFragment: MapFragment
) {
    // Drops the pin left by the previous call before a new one is added.
    mapFragment.savedPadding?.toInt()
        ?.let { mapFragment.routeLayer.removeOverlay(it) }

    if (latLng != null) {

        val overlaySize =
            mapFragment.routeLayer.addOverlay(
                MapOverlayManager.Overlay(
                    8,
                    name = "long_press_pin",
                    latitude = latLng.latitude,
                    longitude = latLng.longitude,
                extraData = null),
                MapOverlayManager.OverlayAnchor.BOTTOM
            )

        mapFragment.savedPadding = overlaySize

        mapFragment.mapController.freeLook()

        mapFragment.context?.let {
            // The camera move is skipped only when the test manager is enabled and the user is
            // internal.
            if (!PreferenceKeys.testManager.isEnabled(it) ||
                !InternalUserChecker.isInternalUser(it)
            ) {

                // In landscape, the bottom padding is half the screen height, so 2000 px gives
                // 1000, with 375 dp as the fallback if the context is gone; in portrait it stays
                // 0.
                val paddingBottom = if (mapFragment.context?.let { isLandscape(it) } == true) {
                    mapFragment.context
                        ?.let { context ->
                            DisplayUtils.getScreenHeight(context)
                        }
                        ?.div(2)
                        ?: 375.dpToPxInt
                } else 0
                val paddingRight = if (mapFragment.context?.let { isLandscape(it) } != true) {
                    mapFragment.mainViewModel.bottomSheetHeight.value ?: 0
                } else 0

                mapFragment.mapController.animateCameraWithPadding(
                    target      = Target(latLng.latitude, latLng.longitude),
                    bearing         = 0.0,
                    tilt        = 0.0,
                    zoom        = 14f,
                    mapPadding = Padding(bottom = paddingBottom,
                    right  = paddingRight)
                )
            }
        }
    }
}
