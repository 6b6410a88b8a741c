/*
 * Shows the parking notification in the car context after a half-second suspending delay.
 */
package app.car.callbacks

import kotlinx.coroutines.delay
import nl.talririx.services.car.BaseCarAppService
import nl.talririx.services.car.util.CarNotificationUtil

suspend fun parkingNotificationCoroutine(service: BaseCarAppService) {
    delay(500L)
    CarNotificationUtil.showParkingNotification(service.myCarContext)
}
