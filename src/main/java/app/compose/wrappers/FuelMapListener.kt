/*
 * Map callbacks for the fuel map that act only when the map finishes loading. At that point it
 * moves the controller's camera to the device location, passing 0.0, 0.0 and 11.1f as the
 * remaining setCamera arguments. Every other callback is left empty.
 */
package app.compose.wrappers

import android.content.Context
import app.map.controller.MapController
import location.LocationUtil
import mapview.MapViewCallbacks
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import org.maplibre.android.camera.CameraPosition

class FuelMapListener(
    private val mapController: MapController,
    private val context: Context
) : MapViewCallbacks {
    override fun onBearingChanged(newValue: Double) {
    }

    override fun onCameraMove(position: CameraPosition?) {
    }

    override fun onMapIdle() {}

    override fun onMapLoaded() {
        // Falls back to LocationUtil's default when no location is known, so the camera always
        // gets a target.
        val loc = LocationUtil.getLocationOrDefault(context)
        val location = LocationUtil.toMapLibreLatLng(loc)

        mapController.setCamera(
            Target(location.latitude, location.longitude),
            0.0,
            0.0,
            11.1f
        )

    }

    override fun onMapReady() {}

    override fun onPinDeselected(pin: FMMapPin?) {
    }

    override fun onPinSelected(pin: FMMapPin?) {
    }

    override fun onTargetChanged(newTarget: Target?) {
    }

    override fun onTargetSelected(target: Target?) {
    }

    override fun onZoomLevelChanged(newZoomLevel: MapZoomLevel) {
    }

    override fun setCameraTracking(tracking: Boolean) {
    }
}
