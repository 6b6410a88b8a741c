/*
 * Loads incidents for the given list of geohash strings through the report database's incident DAO
 * and converts the rows to report models.
 */
package nl.talririx.fmcore.service.lookahead

import nl.talririx.fmcore.data.api.util.toIncidentList
import nl.talririx.fmcore.data.model.reports.Incident

class IncidentsInGeoHashArea(private val service: EventsAheadService, private val geoHashArea: List<String>) {
    suspend fun load(): List<Incident> {
        val incidents = service.reportDatabase.incidentDao().getIncidentsByGeoHashes(geoHashArea)

        return incidents.toIncidentList()
    }
}
