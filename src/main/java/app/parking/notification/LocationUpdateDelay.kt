/*
 * Waits three seconds, then sets dashNotificationsState so the manager can show
 * DisableDashNotification.
 */
package app.parking.notification

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class LocationUpdateDelay(val manager: TopNotificationManager) {
    suspend fun run() {
        delay(3.seconds)
        manager.dashNotificationsState.value = true
    }
}
