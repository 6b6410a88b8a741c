package app.modules.overlay.listeners

import android.content.Context
import android.view.View
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.services.standoutwindows.OverlayStandOutWindow

/**
 * Shows the overlay's current report on the UI thread: the active panel opens with the report's
 * icon, its title and its distance; without a report the panel closes and the distance is cleared.
 */
class ReportNotifier(private val window: OverlayStandOutWindow, private val report: BaseReport?) : (Context) -> Unit {
    override fun invoke(context: Context) {
        if (report == null) {
            window.activePanel?.visibility = View.GONE
            window.speedValueView?.text = ""
            return
        }
        window.activePanel?.visibility = View.VISIBLE
        window.iconStart?.setImageResource(report.icon)
        window.iconEnd?.setImageResource(report.icon)
        window.speedUnitView?.text = window.getReportTitle(report)
        window.updateDistanceText(report, null)
    }
}
