/*
 * Models a polygon-shaped area as a vertex list plus geohashes, and answers whether a device
 * location falls inside it. The bounds are computed lazily from the vertices on first use, and
 * isLocationInside checks them before running the exact test. Equality and hashing use only id.
 */
package nl.talririx.models.data.lba.geometry

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import location.toLatLng
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.lba.model.LBA

data class LBAPolygon(override val id: Int,
                      val coordinates: List<LatLng>,
                      val geoHashes: List<GeoHash>) : LBAGeometry {

    override lateinit var lba: LBA

    /**
     * With no vertices every bound falls back to 0.0, so the box shrinks to a single point.
     */
    private val minLat by lazy {
        coordinates.minBy { it.latitude }?.latitude ?: 0.0
    }

    private val minLng by lazy {
        coordinates.minBy { it.longitude }?.longitude ?: 0.0
    }

    private val maxLat by lazy {
        coordinates.maxBy { it.latitude }?.latitude ?: 0.0
    }

    private val maxLng by lazy {
        coordinates.maxBy { it.longitude }?.longitude ?: 0.0
    }

    override fun equals(other: Any?): Boolean {
        return ((other is LBAPolygon) && (other.hashCode() == hashCode()))
    }

    override fun hashCode(): Int = id

    fun isLocationInside(location: Location): Boolean {

        // Cheap bounding-box rejection before the exact polygon test
        if (location.latitude < minLat ||
                location.latitude > maxLat ||
                location.longitude < minLng ||
                location.longitude > maxLng) {
            return false
        }

        // Passing true treats edges as geodesic (great-circle) segments rather than straight lines
        // on the map projection.
        val inside = PolyUtil.containsLocation(location.toLatLng(), coordinates, true)

        return inside
    }

    companion object {
        fun minLngOf(polygon: LBAPolygon): Double = polygon.minLng
        fun minLatOf(polygon: LBAPolygon): Double = polygon.minLat
    }

}
