/*
 * Disposable effect body that, when started, points the map controller's listener at a new
 * ParkingMapListener built from the navigation controller and pin overlay. It calls the stored
 * callback when the effect is disposed.
 */
package parking.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController
import app.map.controller.MapController
import overlays.parking.ParkingPinOverlay
import app.callbacks.FragmentCallback

/** Installs the parking map listener on the map controller when the effect starts. */
class NavHostEffect(
    private val scope: MapController,
    private val navController: NavHostController,
    private val parkingStore: ParkingPinOverlay,
    private val plateRepository: FragmentCallback,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(block: DisposableEffectScope): DisposableEffectResult {
        // The listener is replaced on each start, and disposal does not reset it.
        scope.listener = ParkingMapListener(navController, parkingStore)
        return block.onDispose {
            plateRepository()
        }
    }
}
