/*
 * On click, resets the shared RouteRequestManager to the route service's default settings, then
 * closes the menu screen that owns this listener.
 */
package app.car.screens

import androidx.car.app.model.OnClickListener
import app.navigation5.RouteRequestManager
import app.routing.RouteService

class ExitClickListener(val screen: CarMenuScreen) : OnClickListener {
    override fun onClick() {
        val requestManger = RouteRequestManager.getInstance(screen.carContext)

        RouteService.RouteServiceDefaults.applyDefaultSetting(requestManger)

        screen.finish()
    }
}
