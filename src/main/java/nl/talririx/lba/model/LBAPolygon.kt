/*
 * Holds one polygon area of an LBA, with its corner points and geohashes, and tells whether a
 * device location lies inside it: a lazily built bounding box rejects far points before the full
 * polygon test runs.
 */
package nl.talririx.lba.model

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import geometry.isPointInPolygon
import location.toLatLng
import nl.talririx.fmcore.data.model.geohash.GeoHash

data class LBAPolygon(override val id: Int, val coordinates: List<LatLng>, val geoHashes: List<GeoHash>) : LBAGeometry {

    override lateinit var lba: LBA

    //Bounding box, computed on first use
    private val minLat by lazy { coordinates.minByOrNull { it.latitude }?.latitude ?: 0.0 }
    private val minLng by lazy { coordinates.minByOrNull { it.longitude }?.longitude ?: 0.0 }
    private val maxLat by lazy { coordinates.maxByOrNull { it.latitude }?.latitude ?: 0.0 }
    private val maxLng by lazy { coordinates.maxByOrNull { it.longitude }?.longitude ?: 0.0 }

    /**
     * Equality rests on id alone, matching hashCode, so polygons with one id but different points
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is LBAPolygon && other.hashCode() == hashCode()
    }

    override fun hashCode(): Int {
        return id
    }

    fun isLocationInside(location: Location): Boolean {
        return if (location.latitude < minLat || location.latitude > maxLat || location.longitude < minLng || location.longitude > maxLng) {
            false
        } else {
            isPointInPolygon(location.toLatLng(), coordinates, true)
        }

    }
}
