package app.modules.overlay.listeners

import nl.talririx.fmcore.models.eventbuses.AlertStatus
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.services.standoutwindows.OverlayStandOutWindow

/** The reports being alerted: the active ones become the overlay's active reports, and it picks its report again. */
class AlertedReportsBusSubscriber(private val window: OverlayStandOutWindow) : (Collection<AlertedReport>) -> Any? {
    override fun invoke(alerted: Collection<AlertedReport>) {
        synchronized(window.currentlyActiveReports) {
            window.currentlyActiveReports.clear()
            window.currentlyActiveReports.addAll(alerted.filter { it.status == AlertStatus.ACTIVE }.map { it.report })
        }
        window.refreshCurrentReport()
    }
}
