/*
 * Collects the reports stored under the given geohashes into one list, queried by their base32
 * form: galbeZo rows first, then incidents, then traffic jams, each converted to its model type.
 */
package report.data

import nl.talririx.fmcore.data.api.util.toIncidentList
import nl.talririx.fmcore.data.api.util.toGalbeZoList
import nl.talririx.fmcore.data.api.util.toTrafficJamList
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.BaseReport

class GetReportsInGeoHashesContinuation(private val geoHashes: Collection<GeoHash>, private val manager: ReportDataManager) {
    suspend fun run() = ArrayList<BaseReport>().also {
        val geoHashesBase32 = geoHashes.map(GeoHash::toBase32)
        it.addAll(manager.database.galbeZoDao().getByGeoHashes(geoHashesBase32).toGalbeZoList())
        it.addAll(manager.database.incidentDao().getIncidentsByGeoHashes(geoHashesBase32).toIncidentList())
        // Traffic jams take two queries: first their report ids for these geohashes, then the rows
        // for those ids.
        val uniqueReportIds = manager.database.trafficJamDao().findReportIdsByGeoHashes(geoHashesBase32)
        it.addAll(manager.database.trafficJamDao().findByIds(uniqueReportIds).toTrafficJamList())
    }
}
