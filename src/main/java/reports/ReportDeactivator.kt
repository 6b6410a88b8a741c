package reports

import android.content.Context
import app.notification3.AppNotificationService
import app.singleton.SingletonHolder
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * Stops the alert of a report the user swiped away or drove into (the map alert view deactivates
 * an incident once inside it): the alert service drops the report and its notification.
 */
class ReportDeactivator(private val context: Context) {

    fun deactivate(report: BaseReport?) {
        if (report != null) AppNotificationService.getInstance(context).deactivateReport(report)
    }

    companion object : SingletonHolder<ReportDeactivator>(::ReportDeactivator) {
        /** The holder under the name the map alert view reads. */
        @JvmField
        val HOLDER: SingletonHolder<ReportDeactivator> = this
    }
}
