package app.main.ui

import app.ui2.getCauseText
import app.report.sheet.ReportBottomSheetViewModel
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.fmx.activities.reportslist.ReportsListActivity
import nl.talririx.fmx.models.data.report.Report
import android.content.Intent

/**
 * Shows the details of the picked report, or returns to the reports list when no report was
 * picked and a list bundle is pending.
 */
class ReportResultHandler(private val activity: MainActivity) : (Report?) -> Unit {
    override fun invoke(report: Report?) {
        val bridge = activity.routePlannerViewModel.value
        val reportStates = bridge.signals
        // Clears the selected report and rate model and closes the sheet before any new report is
        // shown.
        reportStates.value = reportStates.value.copy(null, null, ReportBottomSheetViewModel.ReportScreen.NONE)
        if (report != null) {
            // The rate model is only available when the report carries its original report.
            val reportModal = report.originalReport?.let {
                SignalViewModel.RateModel(false, it, it.getCauseText(bridge.getApplication<android.app.Application>(), bridge) ?: "", null)
            }
            // With no originalReport, details still open but with a null rate model.
            reportStates.value = reportStates.value.copy(report, reportModal, ReportBottomSheetViewModel.ReportScreen.DETAILS)
        }
        // The report-flow flag is cleared on both the picked and the not-picked paths.
        activity.mainViewModel.setReportFlowActive(false)
        if (report == null && activity.reportListBundle != null) {
            // Return to the reports list.
            val intent = Intent(activity, ReportsListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("reportListBundle", activity.reportListBundle)
            activity.startActivityIfNeeded(intent, 0)
            // The bundle is cleared after launching, so the list is reopened only once.
            activity.reportListBundle = null
        }
    }
}
