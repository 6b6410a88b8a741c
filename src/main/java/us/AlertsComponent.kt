package us

import android.content.Context
import android.location.Location
import app.singleton.SingletonHolder
import nl.talririx.fmcore.data.model.reports.BaseReport
import text.Analytics

/**
 * The map alert's event log, one per app. MapAlertViewAhead reports through it each time it shows
 * an alert's content (as the progress view logs its rating intro): the report and location when it
 * has them, else null, and whether the details are shown.
 */
class AlertsComponent(private val context: Context) {

    fun showReport(report: BaseReport?, location: Location?, showDetails: Boolean) {
        Analytics.logEvent(
            context, "map_alert_shown",
            "type" to (report?.javaClass?.simpleName ?: "none"),
            "has_location" to (location != null),
            "details" to showDetails
        )
    }

    companion object : SingletonHolder<AlertsComponent>(::AlertsComponent)
}
