@file:JvmName("GeoUtilsKt")
@file:JvmMultifileClass

package app.util

import android.location.Location
import app.location.cache.LocationCache
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.GeoJSONObject
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Point
import com.google.android.gms.maps.model.LatLng
import location.LocationUtil
import logging2.AppLogger

/** Locations from GeoJSON and coordinates, and distances between points. */
object GeoUtils {
    /**
     * The location of a GeoJSON feature collection: the point of its first feature, or the first
     * point of its line; the user's last known location (null before the first fix) when it holds
     * neither.
     */
    @JvmStatic
    fun toLocation(geoJson: GeoJSONObject?): Location? {
        val feature = (geoJson as? FeatureCollection)?.features?.firstOrNull()
        when (val geometry = feature?.geometry) {
            is Point -> return createLocation(geometry.position.latitude, geometry.position.longitude)
            is LineString -> geometry.positions.firstOrNull()?.let { return createLocation(it.latitude, it.longitude) }
        }
        AppLogger.e("Couldn't determine GeoJSON location, using user position.")
        return LocationCache.lastLocation
    }

    /** The user's last known position (the location cache); null before the first fix. */
    @JvmStatic
    fun getLocation(context: android.content.Context): Location? = LocationCache.lastLocation

    @JvmStatic
    fun toLocation(latLng: LatLng): Location = createLocation(latLng.latitude, latLng.longitude)

    @JvmStatic
    fun createLocation(latitude: Double, longitude: Double): Location = Location("").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    /** The distance between two points in meters. */
    @JvmStatic
    fun distanceBetween(from: LatLng, to: LatLng): Double = app.util.distanceBetween(from, to)

    /** Whether [location] lies within [toleranceMeters] of the [path]: LocationUtil.isNearPolyline. */
    @JvmStatic
    @JvmOverloads
    fun isNearPath(location: Location, path: List<LatLng>?, toleranceMeters: Double = 30.0): Boolean =
        LocationUtil.isNearPolyline(LatLng(location.latitude, location.longitude), path, toleranceMeters)
}

/** See [GeoUtils.toLocation]. */
fun GeoJSONObject?.toLocation(): Location? = GeoUtils.toLocation(this)
