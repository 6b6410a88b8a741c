package app.data.hmp

import android.location.Location
import androidx.room.ColumnInfo
import androidx.room.Entity
import location.LocationUtil

/**
 * Hectometerpaal
 */
@Entity(
    tableName = "hmp",
    primaryKeys = ["latitude", "longitude"]
)
/**
 * Keyed by coordinates, so two posts at exactly the same latitude and longitude collide on insert.
 */
data class HmpRecord(
    val hmp: Float,
    @ColumnInfo(name = "weg")
    val road: String,
    val baan: String,
    @ColumnInfo(name = "letter")
    val roadLetter: String,
    val baan_letter: String?,
    val maxsnelheid_overdag: Int?,
    val maxsnelheid_snachts: Int?,
    val maxsnelheid_variabel: Int?,
    val latitude: Double,
    val longitude: Double,
    val geohash: String,
    val bearing1: Int?,
    val bearing2: Int?
) {
    /**
     * Smallest angle between the location's bearing and either bearing of this point,
     * or 360 when neither bearing is set.
     */
    fun bearingDifference(location: Location): Int {
        // An unset bearing becomes 360 so the other bearing's difference is chosen whenever it is
        // smaller.
        val b1 = bearing1?.let {
            LocationUtil.angleDifference(it.toFloat(), location.bearing).toInt()
        } ?: 360
        val b2 = bearing2?.let {
            LocationUtil.angleDifference(it.toFloat(), location.bearing).toInt()
        } ?: 360
        // On a tie either value is the same, so b2 is returned.
        return if (b1 < b2) {
            b1
        } else {
            b2
        }
    }

    /**
     * Calculate the distance from this point to the given location.
     * @param location The location to calculate the distance from.
     * @return The distance in meters from this point to the given location.
     */
    fun distanceFrom(location: Location): Float {
        // This Location only carries the coordinates for distanceTo; its provider name is left
        // empty.
        val loc = Location("")
        loc.latitude = latitude
        loc.longitude = longitude
        return loc.distanceTo(location)
    }

    override fun toString(): String =
        "HMP(hmp=$hmp, road=$road, baan=$baan, roadLetter=$roadLetter, baan_letter=$baan_letter" +
            ", maxsnelheid_overdag=$maxsnelheid_overdag, maxsnelheid_snachts=$maxsnelheid_snachts" +
            ", maxsnelheid_variabel=$maxsnelheid_variabel, latitude=$latitude, longitude=$longitude" +
            ", geohash=$geohash, bearing1=$bearing1, bearing2=$bearing2)"

}
