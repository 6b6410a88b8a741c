/*
 * Waits two seconds, then shows the given alert through the menu screen's car context.
 */
package app.car.screens

import androidx.car.app.model.Alert
import kotlinx.coroutines.delay
import nl.talririx.services.car.util.showAlert

suspend fun testAlertCoroutine(screen: CarMenuScreen, alert: Alert) {
    delay(2000)
    val appCtx = screen.carContext
    showAlert(appCtx, alert)
}
