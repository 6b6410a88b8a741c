/*
 * Navigates the controller to the destination's key and then tells the view model about it, the
 * reverse of the order in ReportClickRouter.
 */
package app.navigation4

import androidx.navigation.NavHostController
import settings.general.SettingsHomeViewModel
import app.util.navigateToRoute

class ReportNavigationHandler(
    private val controller: NavHostController,
    private val callback: SettingsHomeViewModel,
) : Function1<SettingsDestination, Unit> {

    override fun invoke(route: SettingsDestination) {
        val key = route.getKey()
        controller.navigateToRoute(key)
        callback.navigateTo(route)
    }
}
