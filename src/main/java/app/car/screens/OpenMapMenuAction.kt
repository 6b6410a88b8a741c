/*
 * Handles the map menu button by pushing a fresh CarMenuScreen onto the car screen stack on each
 * click.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener

class OpenMapMenuAction(
    val screen: CarMapScreen,
) : OnClickListener {
    override fun onClick() {
        (screen.carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager)
            .push(CarMenuScreen(screen.carContext))
    }
}
