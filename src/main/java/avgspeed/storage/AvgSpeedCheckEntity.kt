/*
 * One average-speed check as Room stores it in avgSpeedChecks; the three @Ignore fields take their
 * defaults when FindByIdsQuery builds entities from rows.
 */
package avgspeed.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

/**
 * Rows are keyed by id and country together, so one id can exist once per country, and a replacing
 * insert overwrites only that pair.
 */
@Entity(
    tableName = "avgSpeedChecks",
    primaryKeys = ["id", "country"]
)
data class AvgSpeedCheckEntity(
    @ColumnInfo(name = "id") val checkId: String,
    val polylineJson: String,
    val latitude: Double,
    val longitude: Double,
    val bearing1: Double? = null,
    val bearing2: Double? = null,
    val city: String? = null,
    val directionText: String?,
    val road: String?,
    val country: Int,
    val roadType: String?,
    val lengthInMeters: Float?,
    val maxSpeedDay: Int?,
    val maxSpeedNight: Int?,
    val avgSpeedIsRelevant: Boolean,
    val segmentsJson: List<String>,
    val geoHash: String,
    val geoHashes: List<String>,
    // Read from the feed but not stored: the table has no columns for them.
    @Ignore val startDate: String? = null,
    @Ignore val endDate: String? = null,
    @Ignore val description: String = "",
)
