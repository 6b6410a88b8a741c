package repository

import android.content.Context
import app.singleton.SingletonHolder
import com.cocoahero.android.geojson.MultiPolygon
import com.cocoahero.android.geojson.Polygon
import com.cocoahero.android.geojson.Ring
import geojson.GeoJsonLoader
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.data.country.SupportedCountry

/**
 * The supported countries and where they lie: each country's extent is the bounding box of its
 * outline (the GeoJSON in res/raw). A geohash cell maps to the countries whose extent it touches
 * (the country detector then tests the outlines themselves), and two countries are neighbours when
 * their extents touch.
 */
class CountryRepository private constructor(context: Context) {

    companion object : SingletonHolder<CountryRepository>(::CountryRepository) {
        /** How far apart (in degrees) two extents may lie and still count as touching. */
        private const val BORDER_MARGIN = 0.05
    }

    private class Extent(var minLat: Double, var maxLat: Double, var minLon: Double, var maxLon: Double) {
        fun touches(minLat: Double, maxLat: Double, minLon: Double, maxLon: Double, margin: Double): Boolean =
            this.minLat <= maxLat + margin && minLat <= this.maxLat + margin &&
                this.minLon <= maxLon + margin && minLon <= this.maxLon + margin
    }

    /** Country code (UserCountries) to its extent; countries without an outline are left out. */
    private val extents: Map<Int, Extent> = UserCountries.getAllCountries()
        .mapNotNull { country -> extentOf(context, country)?.let { country to it } }
        .toMap()

    @JvmField
    val supportedCountries: List<SupportedCountry> = extents.map { (country, extent) ->
        SupportedCountry(
            UserCountries.getCountryCode(country),
            extents.filter { (other, e) ->
                other != country && extent.touches(e.minLat, e.maxLat, e.minLon, e.maxLon, BORDER_MARGIN)
            }.map { UserCountries.getCountryCode(it.key) },
        )
    }

    /** The countries whose extent touches the cell of [geoHash]. */
    fun getCountriesFor(geoHash: GeoHash): HashSet<Int> {
        val box = geoHash.boundingBox
        return extents.filterValues { it.touches(box.minLat, box.maxLat, box.minLon, box.maxLon, 0.0) }
            .keys.toHashSet()
    }

    private fun extentOf(context: Context, country: Int): Extent? {
        val resource = UserCountries.getGeoJsonResource(country)
        if (resource <= 0) return null
        val features = GeoJsonLoader.loadFeatures(resource, context) ?: return null
        var extent: Extent? = null
        val rings = ArrayList<Ring>()
        for (feature in features.features) {
            when (val geometry = feature.geometry) {
                is MultiPolygon -> geometry.polygons.forEach { rings.addAll(it.rings) }
                is Polygon -> rings.addAll(geometry.rings)
            }
        }
        for (ring in rings) {
            for (position in ring.positions) {
                val lat = position.latitude
                val lon = position.longitude
                val e = extent
                if (e == null) {
                    extent = Extent(lat, lat, lon, lon)
                } else {
                    e.minLat = minOf(e.minLat, lat); e.maxLat = maxOf(e.maxLat, lat)
                    e.minLon = minOf(e.minLon, lon); e.maxLon = maxOf(e.maxLon, lon)
                }
            }
        }
        return extent
    }
}
