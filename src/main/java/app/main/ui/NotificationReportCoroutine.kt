/*
 * Shows a notification report for about five seconds. A new report is stored on the view model,
 * and the large-report view is refreshed in a separate coroutine. The background then fades in for
 * two seconds and out for three. After that the report is cleared and the view is refreshed again.
 */
package app.main.ui

import androidx.lifecycle.viewModelScope
import coroutines.launchOn as launchJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.fmx.activities.main.SignalViewModel
import kotlin.time.Duration.Companion.seconds

/**
 * Coroutine class that handles the notification report in the SignalViewModel.
 * It shows the report, fades the background in and out on the rating job and clears the report afterwards.
 */
class NotificationReportCoroutine(
    private val viewModel: SignalViewModel,
    private val event: NotificationEvent,
) {
    suspend operator fun invoke() {
        val report = this.event.report
        // Only a report that differs from the one already shown triggers the refresh, but a
        // repeated report still restarts the fades below.
        if (this.viewModel.currentReport != report) {
            this.viewModel.currentReport = report
            this.viewModel.viewModelScope.launch {
                LargeSignalReportCoroutine(this@NotificationReportCoroutine.viewModel).invoke()
            }
        }
        // The previous rating job is cancelled before it is replaced, so only the newest fade
        // keeps running.
        this.viewModel.ratingJob?.cancel()
        this.viewModel.ratingJob =
            launchJob(
                Dispatchers.Main,
                BackgroundFadeInAction(this@NotificationReportCoroutine.viewModel, null) as suspend CoroutineScope.() -> Unit,
            )
        this.viewModel.ratingJob?.start()
        delay(2.seconds)
        this.viewModel.ratingJob?.cancel()
        this.viewModel.ratingJob =
            launchJob(
                Dispatchers.Main,
                BackgroundFadeOutAction(this@NotificationReportCoroutine.viewModel, null) as suspend CoroutineScope.() -> Unit,
            )
        this.viewModel.ratingJob?.start()
        delay(3.seconds)
        // The null check, unlike a check against this report, also clears a newer report that
        // arrived during the two delays.
        if (this.viewModel.currentReport != null) {
            this.viewModel.currentReport = null
            this.viewModel.viewModelScope.launch {
                LargeSignalReportCoroutine(this@NotificationReportCoroutine.viewModel).invoke()
            }
        }
    }
}
