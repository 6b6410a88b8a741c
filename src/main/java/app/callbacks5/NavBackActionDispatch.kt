/*
 * Wraps three navigation actions on one controller: kind 0 opens the tutorial route, kind 1 pops
 * the back stack, and any other kind goes to payment-method management.
 */
package app.callbacks5

import androidx.navigation.NavHostController
import app.callbacks5.NorsavexDestination
import app.util.navigateToRoute
import nl.talririx.parking.domain.navigation.ParkingDestinations

// Runs one of several navigation actions, chosen by kind.
class NavBackActionDispatch(
    val navController: NavHostController,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            navController.navigateToRoute(route = NorsavexDestination.TutorialDestination)
            Unit
        }
        1 -> {
            navController.popBackStack()
            Unit
        }
        else -> {
            // Unlike the other branches, this uses the controller's own navigate rather than the
            // navigateToRoute helper.
            navController.navigate(ParkingDestinations.PaymentMethodManagement)
            Unit
        }
    }
}
