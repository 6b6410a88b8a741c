/*
 * Dismiss action that runs the caller's callback first, then pops the back stack only when the
 * destination captured at construction has the Details route; a null destination never pops.
 */
package parking.ui

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import nl.talririx.parking.domain.navigation.ParkingDestinations

class PopDetailsOnDismiss(
    private val onDismiss: () -> Unit,
    private val destination: NavDestination?,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        onDismiss.invoke()
        if (destination?.hasRoute(ParkingDestinations.Details::class) == true) navController.popBackStack()
    }
}
