package app.modules.overlay.listeners

import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.services.standoutwindows.OverlayStandOutWindow

/** The reports ahead, nearest first: they become the overlay's reports to show ahead, and it picks its report again. */
class ReportUpdateCallback(private val window: OverlayStandOutWindow) : (List<BaseReport>) -> Unit {
    override fun invoke(reports: List<BaseReport>) {
        synchronized(window.reportsToShowAhead) {
            window.reportsToShowAhead.clear()
            window.reportsToShowAhead.addAll(reports)
        }
        window.refreshCurrentReport()
    }
}
