package reportnavigation

import androidx.navigation.NavHostController
import nl.talririx.parking.domain.navigation.ParkingDestinations
import overlays.parking.ParkingPinOverlay

/**
 * The parking Details screen's zone row: the chosen zone is let go on the map and the sheet goes
 * back to Main (kept on the stack) to pick another, as a tap on the map does there
 * (ParkingMapListener). Kind 4 is the only kind any caller makes.
 */
class ReportAction(
    private val kind: Int,
    private val navController: NavHostController,
    private val overlay: ParkingPinOverlay,
) : () -> Unit {
    override fun invoke() {
        overlay.selectLocation(null)
        navController.popBackStack<ParkingDestinations.Main>(inclusive = false)
    }
}
