package environment

import com.google.android.gms.maps.model.LatLng

class EnvironmentalZone {
    /**
     * Polygon of the given environment zone.
     */
    @Transient
    var polygon: ArrayList<LatLng>? = null

    /**
     * Geohashes of the given environment zone.
     */
    @Transient
    var geoHashes: LinkedHashSet<String>? = null

    /**
     * Equality and hash use only polygon and geoHashes, so two zones with equal contents count as
     * one in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnvironmentalZone) return false
        return polygon == other.polygon && geoHashes == other.geoHashes
    }

    override fun hashCode(): Int = 31 * (polygon?.hashCode() ?: 0) + (geoHashes?.hashCode() ?: 0)

    override fun toString(): String =
        "EnvironmentalZone(type=null, properties=null, geometry=null, polygon=$polygon, geoHashes=$geoHashes)"
}
