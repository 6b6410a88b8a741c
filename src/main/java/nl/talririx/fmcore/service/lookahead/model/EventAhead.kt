/*
 * Models what lies ahead as a closed set: a report paired with its distance metadata, or the
 * route's end.
 */
package nl.talririx.fmcore.service.lookahead.model

import nl.talririx.fmcore.data.model.reports.BaseReport

sealed class EventAhead {

    data class Report(
        val report: BaseReport,
        val metadata: ReportAheadMetadata,
    ) : EventAhead()

    data class RouteDestination(
        val distanceToEnd: Int,
        val formattedDistanceToEnd: String
    ) : EventAhead() {
        val contentDescription: String = "route end"
    }

    companion object {
        /**
         * Drops RouteDestination items and keeps Report items in list order.
         */
        fun List<EventAhead>.asReports(): List<Report> {
            return this.filterIsInstance<Report>()
        }
    }
}
