/*
 * Loads speed cameras for given geohash strings from the speed-camera database, not the service's
 * report database, as report models.
 */
package nl.talririx.fmcore.service.lookahead

import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCamDatabase
import nl.talririx.fmcore.data.model.reports.SpeedCam

class SpeedCamsInGeoHashArea(private val service: EventsAheadService, private val geoHashArea: List<String>) {
    suspend fun load(): List<SpeedCam> {
        val database = DbSpeedCamDatabase.getInstance(service.context)
        val dao = database.dbSpeedCamDao()
        val dbSpeedCams = dao.getSpeedCamsByGeoHash(geoHashArea)

        // with(DbSpeedCam) brings the companion's toSpeedCam conversion into scope for each row.
        return dbSpeedCams.map { with(DbSpeedCam) { it.toSpeedCam() } }
    }
}
