package parking.ui

import androidx.navigation.NavHostController
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.parking.domain.navigation.ParkingEntrySource

/**
 * The parking sheet's link step is done (ParkingGraphContent): back to a fresh main screen of
 * the sheet, the steps before it taken off the back stack.
 */
class LinkDoneAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(ParkingDestinations.Main(ParkingEntrySource.Default)) {
            popUpTo(navController.graph.startDestinationId) { inclusive = true }
            launchSingleTop = true
        }
    }
}
