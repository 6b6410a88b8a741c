package app.main.ui

import kotlin.time.Duration.Companion.seconds
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.fmx.activities.main.SignalViewModel

/**
 * Coroutine class that handles notification events in the SignalViewModel.
 * For a wrong-way driver report it shows the loading state for ten seconds.
 */
class NotificationEventCoroutine(
    private val model: SignalViewModel,
    private val event: NotificationEvent,
) {
    suspend operator fun invoke() {
        // Only wrong-way driver reports act here; every other notification is ignored.
        if (this.event.report.isWrongWayDriver()) {
            this.model.showLoadingThenHide(10.seconds)
        }
    }
}
