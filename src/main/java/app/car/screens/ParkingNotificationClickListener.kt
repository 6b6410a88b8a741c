/*
 * On click, asks CarNotificationUtil to show the parking notification, using the menu screen's car
 * context.
 */
package app.car.screens

import androidx.car.app.model.OnClickListener
import nl.talririx.services.car.util.CarNotificationUtil

class ParkingNotificationClickListener(val screen: CarMenuScreen) : OnClickListener {
    override fun onClick() {
        CarNotificationUtil.showParkingNotification(screen.carContext)
    }
}
