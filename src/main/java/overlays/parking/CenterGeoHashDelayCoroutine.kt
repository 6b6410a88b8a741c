/*
 * Hands the overlay's delayAndRedraw a fixed 400 ms duration.
 */
package overlays.parking

import kotlin.time.Duration.Companion.milliseconds

suspend fun centerGeoHashDelayCoroutine(overlay: ParkingPinOverlay) {
    val duration = 400.milliseconds
    overlay.delayAndRedraw(duration)
}
