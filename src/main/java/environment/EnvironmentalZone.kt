package environment

import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonElement

class EnvironmentalZone {
    /** The GeoJSON feature's fields, as Gson reads them from the cached zone collection. */
    var type: String? = null
    var properties: Map<String, Any?>? = null
    var geometry: Geometry? = null

    /** A GeoJSON geometry: a Polygon's rings, or a MultiPolygon's polygons of rings, of [longitude, latitude] positions. */
    class Geometry(val type: String? = null, val coordinates: JsonElement? = null)

    /** The rings of the zone's polygon (every polygon's rings for a MultiPolygon), each a list of [longitude, latitude] positions. */
    val paths: List<List<List<Double>>>
        get() {
            val coordinates = geometry?.coordinates?.takeIf { it.isJsonArray } ?: return emptyList()
            val polygons = if (geometry?.type == "MultiPolygon") coordinates.asJsonArray.map { it.asJsonArray } else listOf(coordinates.asJsonArray)
            return polygons.flatMap { rings -> rings.map { ring -> ring.asJsonArray.map { position -> position.asJsonArray.map { it.asDouble } } } }
        }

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
        "EnvironmentalZone(type=$type, properties=$properties, geometry=$geometry, polygon=$polygon, geoHashes=$geoHashes)"
}
