/*
 * Waits five seconds in the calling coroutine, then writes the given value into the manager's
 * gpsConnectionState; cancelling the coroutine during the wait skips the write.
 */
package app.parking.notification

import kotlinx.coroutines.delay
import di.ColorScheme
import kotlin.time.Duration.Companion.seconds

class DelayedNotificationPublisher(
    private val manager: TopNotificationManager,
    private val notification: ColorScheme
) {
    suspend fun publish() {
        delay(5.seconds)
        manager.gpsConnectionState.value = notification
    }
}
