/*
 * Click handler on the map screen that pushes a new ProUpsellScreen onto the car screen stack on
 * every tap.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener

class ProScreenClickListener(val screen: CarMapScreen) : OnClickListener {

    override fun onClick() {
        val manager = screen.carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager
        val screen = ProUpsellScreen(screen.carContext)
        manager.push(screen)
    }
}
