/*
 * Map callbacks for the parking screen where only target selection does anything: it clears the
 * selected location on the pin overlay and pops the back stack to the Main destination, keeping
 * Main itself. Every other callback is an empty no-op.
 */
package parking.ui

import androidx.navigation.NavHostController
import overlays.parking.ParkingPinOverlay
import mapview.MapViewCallbacks
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.parking.domain.navigation.ParkingDestinations
import org.maplibre.android.camera.CameraPosition

class ParkingMapListener(
    private val navController: NavHostController,
    private val bottomSheet: ParkingPinOverlay,
) : MapViewCallbacks {
    override fun onCameraMove(position: CameraPosition) {
    }

    override fun onBearingChanged(bearing: Double) {
    }

    override fun onTargetChanged(target: Target) {
    }

    override fun setCameraTracking(tracking: Boolean) {
    }

    override fun onTargetSelected(target: Target) {
        bottomSheet.selectLocation(null)
        // inclusive = false stops at Main instead of removing it; if Main is not on the stack the
        // pop does nothing.
        navController.popBackStack<ParkingDestinations.Main>(inclusive = false)
    }

    override fun onZoomLevelChanged(zoomLevel: MapZoomLevel) {
    }

    override fun onPinSelected(pin: FMMapPin) {
    }

    override fun onPinDeselected(pin: FMMapPin) {
    }

    override fun onMapLoaded() {
    }

    override fun onMapReady() {
    }

    override fun onMapIdle() {
    }
}
