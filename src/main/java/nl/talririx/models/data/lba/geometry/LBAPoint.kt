/*
 * Describes a circular LBA area by its centre coordinates and radius in meters, with an optional
 * bearing and a visibility flag.
 */
package nl.talririx.models.data.lba.geometry

import android.location.Location
import nl.talririx.lba.model.LBA

data class LBAPoint constructor(
    override val id: Int,
    val latitude: Double,
    val longitude: Double,
    val radiusInMeters: Int,
    val bearing: Int? = null,
    val isVisible: Boolean = true
) : LBAGeometry {

    override lateinit var lba: LBA

    val location: Location by lazy {
        val location = Location("")
        location.latitude = latitude
        location.longitude = longitude
        location
    }

    /**
     * Equality compares ids only, through hashCode, so two points with the same id but different
     * coordinates are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is LBAPoint && other.hashCode() == hashCode()
    }

    override fun hashCode(): Int {
        return id
    }
}
