/*
 * Loads one average speed check row by its id and converts it, giving null when no row matches.
 */
package report.data

import nl.talririx.fmcore.data.api.util.toAvgSpeedCheck

class GetAvgSpeedCheckByIdContinuation(private val manager: ReportDataManager, private val avgSpeedCheckId: String) {
    suspend fun run() = manager.database.avgSpeedCheckDao().findById(avgSpeedCheckId)?.toAvgSpeedCheck()
}
