/*
 * Fetches the average-speed-check reports matching a fixed ID list from the service's report
 * database and converts the stored rows into report models.
 */
package nl.talririx.fmcore.service.lookahead

import nl.talririx.fmcore.data.api.util.toAvgSpeedCheckList
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck

class AvgSpeedChecksByIds(private val service: EventsAheadService, private val avgSpeedCheckIDs: List<String>) {

    suspend fun load(): List<AvgSpeedCheck> {
        val avgSpeedChecks = service.reportDatabase.avgSpeedCheckDao().findByIds(avgSpeedCheckIDs)

        return avgSpeedChecks.toAvgSpeedCheckList()
    }
}
