package app.callbacks6

import android.view.View
import app.ui2.findActivity
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.views.SignalView

/**
 * The rate button of the small signal: offers the signal's report for rating, which shows the rating
 * card of the main screen (SignalViewModel.setRateReportCandidate). Outside MainActivity it does nothing.
 */
class ReportClickListener(private val signalView: SignalView, private val report: BaseReport) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = signalView.context.findActivity() as? MainActivity ?: return
        activity.signalViewModel.setRateReportCandidate(report)
    }
}
