/*
 * Extracts a latitude/longitude Location from the first feature of a FeatureCollection. A Point
 * gives its own position and a LineString gives its first position. Any other object or geometry
 * type, an empty collection or an empty LineString yields null.
 */
package landeto.cits.sdk.core.utils

import android.location.Location
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.GeoJSONObject
import com.cocoahero.android.geojson.LineString
import com.cocoahero.android.geojson.Point

fun GeoJSONObject.getLocation(): Location? {
    (this as? FeatureCollection)?.let { featureCollection ->
        when (val featureGeometry = featureCollection.features.firstOrNull()?.geometry) {
            is Point -> {
                return Location("").apply {
                    latitude = featureGeometry.position.latitude
                    longitude = featureGeometry.position.longitude
                }
            }
            is LineString -> {
                // An empty LineString falls through to the final return null.
                featureGeometry.positions.firstOrNull()?.let { position ->
                    return Location("").apply {
                        latitude = position.latitude
                        longitude = position.longitude
                    }
                }
            }
            else -> return null
        }
    }
    return null
}
