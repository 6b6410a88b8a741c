/*
 * Click handler on the map screen that pushes a CarSearchScreen, given the same map renderer and
 * an empty string, onto the screen stack.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener

class SearchOpenListener(val screen: CarMapScreen) : OnClickListener {

    override fun onClick() {
        val manager = screen.carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager
        manager.push(CarSearchScreen(screen.carContext, screen.mapRenderer, ""))
    }
}
