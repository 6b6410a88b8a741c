package shared.app.core.reports

import app.util.maxSpeedOf
import nl.talririx.fmcore.data.model.reports.BaseReport

/** Report values as the alert cards show them. */
object ReportMapper {
    /** The report's max speed (0 or less: none). */
    @JvmStatic
    fun getMaxSpeed(report: BaseReport): Int = maxSpeedOf(report)
}
