/*
 * Pairs a report with its alert status for the alerted-reports bus.
 */
package nl.talririx.fmcore.models.eventbuses

import nl.talririx.fmcore.data.model.reports.BaseReport

data class AlertedReport(
    val report: BaseReport,
    val status: AlertStatus
) {
    /**
     * Equality and hash use only the report, so a set keeps one entry per report whatever its
     * status.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AlertedReport) {
            other.report == this.report
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return report.hashCode()
    }

    /**
     * Whether the status is active
     */
    val isActive: Boolean
        get() = status == AlertStatus.ACTIVE
}
