/*
 * On click, pushes the night-mode setting screen onto the host's screen stack, built with the menu
 * screen's car context.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener

class OpenSettingsClickListener(val screen: CarMenuScreen) : OnClickListener {
    override fun onClick() {
        (screen.carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager)
            .push(AutomaticSettingScreen(screen.carContext))
    }
}
