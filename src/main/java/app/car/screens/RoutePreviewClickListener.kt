/*
 * When clicked, pushes a RoutePreviewScreen for the given destination onto the car screen stack,
 * reusing the FavoritesScreen's car context and map renderer.
 */
package app.car.screens

import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener
import nl.talririx.fmcore.models.data.destinations.Destination

class RoutePreviewClickListener(
    private val screen: FavoritesScreen,
    private val destination: Destination
) : OnClickListener {
    override fun onClick() {
        (screen.carContext.getCarService("screen") as ScreenManager).push(RoutePreviewScreen(screen.carContext, destination, screen.mapRenderer))
    }
}
