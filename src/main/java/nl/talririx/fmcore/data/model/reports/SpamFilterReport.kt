/*
 * Wraps a report with two mutable flags; because equality and hash come from the report alone, a
 * set or map keyed by these entries holds one entry per report, whatever the flags say.
 */
package nl.talririx.fmcore.data.model.reports

data class SpamFilterReport(
    val report: BaseReport,
    var canBeSignalledAgain: Boolean = false,
    var canBeRemoved: Boolean = false) {

    // Entries are identified by the wrapped report only
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other !is SpamFilterReport) {
            return false
        }
        return report == other.report
    }

    override fun hashCode(): Int {
        return report.hashCode()
    }
}
