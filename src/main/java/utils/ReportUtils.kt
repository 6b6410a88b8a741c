package utils

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.SpeedCam

/** Report helpers of the report rows. */
object ReportUtils {
    /** The limit (km/h) a report enforces: an average speed check's or a speed camera's; 0 for others. */
    fun getSpeedLimit(report: BaseReport): Int = when (report) {
        is AvgSpeedCheck -> report.getMaxSpeed()
        is SpeedCam -> report.maxSpeed
        else -> 0
    }
}
