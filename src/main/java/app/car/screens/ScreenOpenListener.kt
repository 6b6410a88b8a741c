/*
 * Click handler on the map screen that pushes a CarReportScreen, created with 0, onto the car
 * screen stack.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener

class ScreenOpenListener(val screen: CarMapScreen) : OnClickListener {

    override fun onClick() {
        val manager = screen.carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager
        manager.push(CarReportScreen(screen.carContext, 0))
    }
}
