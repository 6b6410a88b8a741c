/*
 * Handles a chosen settings destination by passing it to the view model and then navigating the
 * controller to the destination's key.
 */
package app.navigation4

import androidx.navigation.NavHostController
import settings.general.SettingsHomeViewModel
import app.util.navigateToRoute

class ReportClickRouter(
    private val callback: SettingsHomeViewModel,
    private val controller: NavHostController,
    private val index: Int,
) : Function1<SettingsDestination, Unit> {

    override fun invoke(route: SettingsDestination) {
        // Both branches run the same steps, so index does not change the outcome.
        when (index) {
            0 -> {
                // The view model is told about the destination before navigation starts.
                callback.navigateTo(route)
                val key = route.getKey()
                controller.navigateToRoute(key)
            }
            else -> {
                callback.navigateTo(route)
                val key = route.getKey()
                controller.navigateToRoute(key)
            }
        }
    }
}
