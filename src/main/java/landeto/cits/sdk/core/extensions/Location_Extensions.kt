/*
 * Converts locations to GeoJSON and to a plain lat/lng object.
 */
package landeto.cits.sdk.core.extensions

import android.location.Location
import landeto.cits.sdk.core.model.data.LatLng
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun List<Location>.toFeatureCollection(): JSONObject {
    // The collection holds a single LineString feature made of every location in list order; an
    // empty list gives an empty coordinates array.
    val features = JSONArray()

    features.put(JSONObject().also { feature ->
        feature.put("geometry", JSONObject().also { geometry ->
            geometry.put("type", "LineString")
            geometry.put("coordinates", JSONArray().also { coordinates ->
                for (loc in this) {
                    coordinates.put(JSONArray().also {
                        // GeoJSON positions put longitude before latitude.
                        it.put(loc.longitude)
                        it.put(loc.latitude)
                    })
                }
            })
        })
        feature.put("type", "Feature")
    })

    return JSONObject().also { featureCollection ->
        featureCollection.put("type", "FeatureCollection")
        featureCollection.put("features", features)
    }
}

@Throws(JSONException::class)
fun Location.toGeoJson(): JSONObject {
    val geometry = JSONObject().also {
        it.put("type", "Point")
        it.put("coordinates", JSONArray().also { coordinates ->
            coordinates.put(this.longitude)
            coordinates.put(latitude)
        })
    }

    // Produces a Point Feature with geometry only and no properties member.
    val point = JSONObject().also {
        it.put("type", "Feature")
        it.put("geometry", geometry)
    }

    return point
}

@Throws(JSONException::class)
fun LatLng.toJsonLocation(): JSONObject {
    // Uses lat and lng keys in that form, not GeoJSON coordinate order.
    return JSONObject().also {
        it.put("lat", latitude)
        it.put("lng", longitude)
    }
}
