package app.main.ui

import kotlinx.coroutines.delay
import nl.talririx.fmx.activities.main.SignalViewModel

/**
 * Waits 20 seconds, then clears the speed cam on the view model.
 */
class ReportRatingPrompt(private val model: SignalViewModel) {

    suspend fun run() {
        // 20000 ms is 20 seconds. If the caller is cancelled first, clearSpeedCam is never called.
        delay(20000L)
        model.clearSpeedCam()
    }
}
