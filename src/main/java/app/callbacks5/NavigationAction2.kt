/*
 * Navigates with the captured controller to a route chosen by kind. Kind 0 goes to the enabled
 * destination after popping the report destination, kind 1 to the crop route, and any other kind
 * to parking history.
 */
package app.callbacks5

import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import nl.talririx.parking.domain.navigation.ParkingDestinations

class NavigationAction2(private val navController: NavHostController, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // inclusive = true also removes ReportDestination itself, so going back does not
            // return to it.
            0 ->
                navController.navigate(
                    route = NorsavexDestination.NorsavexEnabledDestination,
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(
                            route = NorsavexDestination.ReportDestination,
                            inclusive = true
                        )
                        .build()
                )

            1 -> navController.navigate(route = "crop")
            else -> navController.navigate(route = ParkingDestinations.History)
        }
    }
}
