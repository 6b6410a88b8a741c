/*
 * Fetches traffic jams matching a fixed ID list from the service's report database and converts
 * the stored rows into report models.
 */
package nl.talririx.fmcore.service.lookahead

import nl.talririx.fmcore.data.api.util.toTrafficJamList
import nl.talririx.fmcore.data.model.reports.TrafficJam

class TrafficJamsByIds(private val service: EventsAheadService, private val trafficJamIDs: List<String>) {

    suspend fun load(): List<TrafficJam> {
        val trafficJams = service.reportDatabase.trafficJamDao().findByIds(trafficJamIDs)

        return trafficJams.toTrafficJamList()
    }

}
