/*
 * Suspends for 200 ms without blocking, then calls refreshAfterDelay, which is skipped if the
 * coroutine is cancelled during the wait.
 */
package overlays.parking

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

suspend fun refreshOverlayDelayCoroutine(overlay: ParkingPinOverlay) {
    val duration = 0.2.seconds
    delay(duration)
    overlay.refreshAfterDelay()
}
