/*
 * Waits 20 seconds, then cancels the view model's current rate job, if there is one, and posts
 * null as the rate data.
 */
package app.main.ui

import kotlinx.coroutines.delay
import nl.talririx.fmx.activities.main.SignalViewModel
import kotlin.time.Duration.Companion.seconds

class SignalFallbackRateJob(private val viewModel: SignalViewModel) {
    suspend fun run() {
        delay(20.seconds)
        viewModel.rateJob?.cancel()
        viewModel.rateModelData.postValue(null)
    }
}
