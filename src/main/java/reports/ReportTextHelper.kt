package reports

import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus

object ReportTextHelper {
    /** True when [report] is among the reports now alerted and still active (BusAlertedReports' last value). */
    @JvmStatic
    fun isActive(report: BaseReport): Boolean =
        AppNotificationBus.BusAlertedReports.liveData.value?.any { it.isActive && it.report == report } == true
}
