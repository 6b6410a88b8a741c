/*
 * Defines the speedTraps row, keyed by id together with country, so one id may appear under
 * several country codes. Lookups by geoHash use a non-unique index.
 */
package app.data.speedtraps

import androidx.room.Entity
import androidx.room.Index
import nl.talririx.fmcore.data.model.geohash.GeoHash

@Entity(
    tableName = "speedTraps",
    indices = [Index(value = ["geoHash"], unique = false)],
    primaryKeys = ["id", "country"]
)
data class GalbeZoDto(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val bearing1: Double?,
    val bearing2: Double?,
    val city: String?,
    val directionText: String?,
    val road: String?,
    val country: Int,
    val geoHash: String,
    val hectometer: Float? = null,
    val firstSpottedTime: String?,
    val lastUpdateTime: String?,
    val userCount: Int,
    val freeJson: String? = null,
    val deepGeoHash: String = GeoHash.deepPrecision(latitude, longitude).toBase32()
)
