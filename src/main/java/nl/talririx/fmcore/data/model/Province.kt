/*
 * Builds a region from a GeoJSON Feature. It keeps the feature's polygons as GeofencePolygon
 * objects, its code and name properties, and a bounding box over every ring point.
 * isLocationInside first rejects points outside that box, then tests each polygon in turn. A
 * region made of several parts therefore contains a point if any one part does.
 */
package nl.talririx.fmcore.data.model

import android.location.Location
import com.cocoahero.android.geojson.Feature
import com.cocoahero.android.geojson.MultiPolygon
import com.cocoahero.android.geojson.Polygon
import com.google.android.gms.maps.model.LatLng
import environment.GeofencePolygon

class Province(feature: Feature) {

    private val customPolygons: MutableList<GeofencePolygon>

    val code: String
    val name: String

    private val minLat: Double
    private val minLng: Double
    private val maxLat: Double
    private val maxLng: Double

    init {
        customPolygons = ArrayList()
        val geom = feature.geometry
        if (geom is MultiPolygon) {
            geom.polygons.forEach {
                customPolygons.add(GeofencePolygon(it!!))
            }
        } else if (geom is Polygon) {
            customPolygons.add(GeofencePolygon(geom))
        }

        feature.properties.run {
            code = getString(CODE)
            name = getString(NAME)
        }

        val totalList = arrayListOf<LatLng>()
        customPolygons.forEach {
            val temp = mutableListOf<LatLng>()
            it.rings.forEach { temp.addAll(it!!.points) }
            totalList.addAll(temp)
        }

        totalList.map { it.latitude }.run {
            // With no points, every bound falls back to 0.0 and the box shrinks to the point
            // (0,0). Only a location exactly there passes the box check, and with no polygons to
            // test the result is still false.
            minLat = minOrNull() ?: 0.0
            maxLat = maxOrNull() ?: 0.0
        }

        totalList.map { it.longitude }.run {
            minLng = minOrNull() ?: 0.0
            maxLng = maxOrNull() ?: 0.0
        }
    }

    fun isLocationInside(location: Location): Boolean {
        // First quick check if the point is within the bounding box
        if (location.latitude < minLat || location.latitude > maxLat ||
            location.longitude < minLng || location.longitude > maxLng
        ) {
            return false
        }
        // Otherwise we detect if it is inside any of the custom polygons
        var found = false
        customPolygons.forEach {
            if (it.isInside(location)) {
                found = true
                // Stops at the first polygon that contains the point.
                return found
            }
        }
        return found
    }

    companion object {
        private const val CODE = "code"
        private const val NAME = "name"
    }
}
