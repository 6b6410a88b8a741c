package reports

import app.parking.notification.TopNotificationManager
import nl.talririx.models.eventbuses.ReportedBus

/** Bus handlers for report events; kind 9: a report the user made becomes the top notification. */
class ReportEventHandlers(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (kind == 9) (target as TopNotificationManager).reportedReportState.value = event as ReportedBus.UserReportedEvent
    }
}
