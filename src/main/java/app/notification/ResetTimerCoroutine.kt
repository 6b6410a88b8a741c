/*
 * Suspends for two seconds, then dismisses the given controller's dialog.
 */
package app.notification

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

suspend fun resetTimerCoroutine(controller: SoundOffPopupController) {
    delay(2.seconds)
    controller.dismiss()
}
