package nl.talririx.fmcore.service.lookahead

import nl.talririx.fmcore.data.model.reports.BaseReport

/** Accepts only reports that are not yet part of the result set. */
class NotInResultFilter(private val result: HashSet<BaseReport>) : (BaseReport, Boolean) -> Boolean {
    /**
     * The isMine flag is ignored. Membership relies on the report's equals and hashCode.
     */
    override fun invoke(report: BaseReport, isMine: Boolean): Boolean {
        return !result.contains(report)
    }
}
