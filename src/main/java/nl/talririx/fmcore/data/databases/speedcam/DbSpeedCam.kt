/*
 * Stores one speed camera per row of the speedcam Room table and turns a row into the app's
 * SpeedCam model. The primary constructor maps the columns one to one, and the secondary
 * constructor fills only the core columns. toSpeedCam copies each column across, converts types
 * and decodes the JSON trace column through parseSpeedCamTraces.
 */
package nl.talririx.fmcore.data.databases.speedcam

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import location.LocationUtil

import logging2.AppLogger

import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.models.data.traces.CysaVik

import org.json.JSONArray

/**
 * The country_code and geohash indexes back lookups that filter on those columns, such as the
 * DAO's geohash queries.
 */
@Entity(
    tableName = "speedcam",
    indices = [
        Index(value = ["id"], name = "speedcam_id"),
        Index(value = ["country_code"], name = "speedcam_country_code"),
        Index(value = ["geohash"], name = "speedcam_geohash")
    ]
)
/**
 * Nullable columns default to null; toSpeedCam keeps a null bearing null and turns a null trace
 * into an empty list.
 */
data class DbSpeedCam(
    @PrimaryKey val id: Int,

    val latitude: Double,

    val longitude: Double,

    val type_id: Int,

    val geohash: String,

    val street: String,

    val city: String,

    val bearing1: Int? = null,

    val bearing2: Int? = null,

    val country_code: String? = null,

    val trace: String? = null
) {
    /**
     * The form the debug menu's traffic-camera test builds a row in. speedLimit carries the
     * camera's database type id there (116, SpeedCamType.TRAFFIC_CAMERA); the table has no column
     * for the distance to the next camera.
     */
    constructor(camID: Int, lat: Double, lng: Double, speedLimit: Int, geohash: String, road: String, city: String,
                distanceToNextSpeedCam: Int, countryCode: String?) :
        this(id = camID, latitude = lat, longitude = lng, type_id = speedLimit, geohash = geohash, street = road, city = city,
            country_code = countryCode)

    companion object {

        // Builds one CysaVik per object in the JSON array. If parsing fails part way, the error is
        // logged and the entries already added are kept, so two objects followed by a number yield
        // a list of two.
        private fun parseSpeedCamTraces(tracesFromDb: String): List<CysaVik> {
            val traces: MutableList<CysaVik> = ArrayList()
            try {
                val jsonArray = JSONArray(tracesFromDb)
                val length = jsonArray.length()
                for (i in 0 until length) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    traces.add(CysaVik(jsonObject))
                }
            } catch (e: Exception) {
                AppLogger.reportError(
                    AppLogger.getDefaultLogger(),
                    "[$Companion] Exception parsing SpeedCam traces from database: $e",
                    e
                )
            }
            return traces
        }

        // Declared inside the companion, so callers outside the class import it from
        // DbSpeedCam.Companion. The integer id becomes a string, and type_id is mapped through
        // SpeedCamType.fromDbTypeId.
        fun DbSpeedCam.toSpeedCam(): SpeedCam {
            val speedCam = SpeedCam()
            speedCam.id = this.id.toString()
            speedCam.location = LocationUtil.createLocation(this.latitude, this.longitude)
            speedCam.geoHash = GeoHash.fromGeohashString(this.geohash)
            speedCam.speedCamType = SpeedCamType.fromDbTypeId(this.type_id)
            speedCam.road = this.street
            speedCam.city = this.city
            speedCam.bearing1 = this.bearing1?.toFloat()
            speedCam.bearing2 = this.bearing2?.toFloat()
            speedCam.country = UserCountries.fromCountryCode(this.country_code)


            // Decode the Traces
            val traces = this.trace?.let { parseSpeedCamTraces(it) } ?: emptyList()

            speedCam.traces = traces.toMutableList()

            return speedCam
        }
    }
}
