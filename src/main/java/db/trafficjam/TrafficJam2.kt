/*
 * Room entity for one traffic jam; the DAO implementation stores its two string lists as JSON text
 * through Gson.
 */
package db.trafficjam

import androidx.room.Entity

/**
 * The key pairs id with country, so the same id can be stored once per country.
 */
@Entity(
tableName = "trafficJams", primaryKeys = ["id", "country"]
)
data class TrafficJam2(
val id: String,
val latitude: Double,
val longitude: Double,
val bearing1: Double? = null,
val bearing2: Double? = null,
val city: String?,
val road: String?,
val directionText: String?,
val polylineJson: String,
val country: Int,
val minutesDelay: Int,
val optimalTime: Int?,
val actualTime: Int?,
val lengthInMeters: Float?,
val alertCodes: List<String>,
val shouldSignal: Boolean,
val freeText: String?,
val additionalJson: String?,
val geoHash: String,
val geoHashes: List<String>
)
