/*
 * Maps each geohash list from the source flow to one set of reports located in those cells and
 * emits it. For each list it adds incidents, speed cameras, average-speed checks, traffic jams,
 * the service's own area reports and Blankenburg toll pins, then trims the service's passed-report
 * map to reports still in the set.
 */
package nl.talririx.fmcore.service.lookahead

import app.util.removeEntriesMatching
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.tol.Blankenburg
import nl.talririx.fmcore.data.model.tol.toBaseReport

class ReportsInGeoHashAreaFlow(
    private val source: Flow<List<String>>,
    private val service: EventsAheadService
) : Flow<HashSet<BaseReport>> {

    override suspend fun collect(collector: FlowCollector<HashSet<BaseReport>>) {
        source.collect {
            // A new set per emission, so reports from earlier cells are not carried over.
            val reports = hashSetOf<BaseReport>()
            val geoHashes = it

            reports.addAll(withContext(service.asyncDispatcher) { IncidentsInGeoHashArea(service, geoHashes).load() })
            reports.addAll(withContext(service.asyncDispatcher) { SpeedCamsInGeoHashArea(service, geoHashes).load() })

            // These DAO queries run on the collector's context, not the async dispatcher.
            val reportedGeoHashes =
                service.reportDatabase
                    .avgSpeedCheckDao()
                    .findReportedGeoHashes(geoHashes)
            // Average-speed checks are loaded by the geohashes the DAO reported, not by the raw
            // list.
            reports.addAll(withContext(service.asyncDispatcher) { AvgSpeedChecksByIds(service, reportedGeoHashes).load() })

            val trafficJamReports =
                service.reportDatabase
                    .trafficJamDao()
                    .findReportIdsByGeoHashes(geoHashes)
            reports.addAll(withContext(service.asyncDispatcher) { TrafficJamsByIds(service, trafficJamReports).load() })
            reports.addAll(withContext(service.asyncDispatcher) { service.reportsInGeoHashArea(geoHashes) })

            // Toll reports of the Blankenburg pin locations that lie in one of the current geohashes
            reports.addAll(
                Blankenburg.pinLocations.map { it.toBaseReport() }.filterNotNull()
                    .filter { report -> geoHashes.any { it == report.geoHash?.toBase32() } }
            )
            // Passed reports absent from this emission are removed while holding the map's lock.
            synchronized(service.passedReports) {
                service.passedReports.removeEntriesMatching { report, _ -> report !in reports }
            }

            collector.emit(reports)
        }
    }
}
