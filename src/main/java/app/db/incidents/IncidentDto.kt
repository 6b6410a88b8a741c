package app.db.incidents

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * One incident row of the reports database, keyed by id, type and country. The api source and the
 * geohashes its validation polyline touches are stored in the apiSource and geoHashes columns.
 */
@Entity(
    tableName = "incidents",
    indices = [Index(value = ["geoHash"], unique = false)],
    primaryKeys = ["id", "type", "country"]
)
data class IncidentDto(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val bearing1: Double?,
    val bearing2: Double?,
    val city: String?,
    val road: String?,
    val directionText: String?,
    val polylineJson: String,
    val country: Int,
    val geoHash: String,
    val type: Int,
    val alertCodes: List<String>,
    val freeText: String?,
    val updateCount: Int,
    val isRateAble: Boolean,
    val shouldSignal: Boolean,
    val extraJson: String?,
    val maxSpeed: Int?,
    val voiceOnlyText: String?,
    @ColumnInfo(name = "apiSource") val source: Int,
    val deepGeoHash: String,
    @ColumnInfo(name = "geoHashes") val connectedGeoHashes: List<String>,
)
