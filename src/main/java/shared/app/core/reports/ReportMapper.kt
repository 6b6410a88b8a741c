package shared.app.core.reports

import app.util.maxSpeedOf
import nl.talririx.fmcore.data.model.reports.BaseReport

/** Report values as the alert cards show them. */
object ReportMapper {
    /** The report's max speed (0 or less: none). */
    @JvmStatic
    fun getMaxSpeed(report: BaseReport): Int = maxSpeedOf(report)

    /** The report's values as a log line gives them: id, type, road and location. */
    @JvmStatic
    fun map(report: BaseReport): Map<String, Any?> = linkedMapOf(
        "id" to report.id,
        "type" to report.reportType,
        "road" to report.road,
        "latitude" to report.location?.latitude,
        "longitude" to report.location?.longitude,
    )
}
