/*
 * Describes one calviNo row. The key is id plus country, so one id may appear once per country,
 * and only geoHash gets a secondary index, which serves the IN lookup.
 */
package police.hotspot

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "calviNo",
    primaryKeys = ["id", "country"],
    indices = [Index(value = ["geoHash"], unique = false)]
)
data class PoliceHotspotDto(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val bearing1: Double?, //nullable
    val bearing2: Double?, //nullable
    val city: String?, //nullable
    val directionText: String?, //nullable
    val road: String?, //nullable
    val country: Int,
    val geoHash: String,
    val deepGeoHash: String,
    val hmp: Double?, //nullable
    val count: Int
)
