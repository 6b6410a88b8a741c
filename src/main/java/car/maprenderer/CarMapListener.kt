/*
 * Receives map callbacks from MapController for the car map. Only setCameraTracking acts, copying
 * the tracking flag into the container's visible field and posting an invalidate request on the
 * Android Auto bus; every other callback is left empty.
 */
package car.maprenderer

import mapview.MapViewCallbacks
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.models.eventbuses.AndroidAutoEventBus
import org.maplibre.android.camera.CameraPosition

class CarMapListener(private val container: CarMapLibreMapContainer) : MapViewCallbacks {
    override fun onTargetSelected(target: Target?) {
    }

    override fun onBearingChanged(bearing: Double) {
    }

    override fun onPinSelected(pin: FMMapPin?) {
    }

    override fun onZoomLevelChanged(zoomLevel: MapZoomLevel) {
    }

    override fun onCameraMove(position: CameraPosition?) {
    }

    override fun onMapIdle() {
    }

    override fun onPinDeselected(pin: FMMapPin?) {
    }

    override fun onTargetChanged(target: Target?) {
    }

    override fun setCameraTracking(tracking: Boolean) {
        container.visible = tracking
        // Request a redraw of the Android Auto surface
        AndroidAutoEventBus.busAndroidAutoInvalidate.post(true)
    }

    override fun onMapLoaded() {
    }

    override fun onMapReady() {
    }
}
