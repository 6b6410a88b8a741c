/*
 * Turns a GeoJSON FeatureCollection received through Gson into a list of LBA shapes. The
 * deserializer writes the Gson object back to text, parses that text with the GeoJSON library and
 * walks each feature. Point geometries go to parseLBAPoint and Polygon geometries go to
 * parseLBAPolygon, and both read the id and other values from the feature's properties. Features
 * with other geometry types are skipped. A null input, or a document that is not a
 * FeatureCollection, gives an empty collection, not null.
 */
package nl.talririx.models.data.lba.geometry

import android.os.Parcelable
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.Point
import com.cocoahero.android.geojson.Polygon
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import kotlinx.android.parcel.Parcelize
import nl.talririx.fmcore.data.model.geohash.GeoHash
import org.json.JSONObject
import com.cocoahero.android.geojson.GeoJSON

@Parcelize
class LBAGeometryCollection : ArrayList<LBAGeometry>(), Parcelable {

    internal companion object : JsonDeserializer<LBAGeometryCollection> {

        private const val PROPERTY_ID = "id"
        private const val PROPERTY_RADIUS = "radius"
        private const val PROPERTY_BEARING = "bearing"
        private const val PROPERTY_GEOHASH = "geohashes"
        private const val PROPERTY_INVISIBLE = "invisible"

        /**
         * id and radius are required, so if either is missing getInt throws JSONException; bearing
         * is optional and becomes null when absent.
         */
        private fun parseLBAPoint(properties: JSONObject, geometry: Point): LBAPoint {
            val id = properties.getInt(PROPERTY_ID)
            val latitude = geometry.position.latitude
            val longitude = geometry.position.longitude
            val radius = properties.getInt(PROPERTY_RADIUS)
            val bearing =
                if (properties.has(PROPERTY_BEARING)) properties.getInt(PROPERTY_BEARING) else null
            // Inverts the invisible flag: invisible=true gives isVisible=false, and a missing flag
            // means visible.
            val isVisible = if (properties.has(PROPERTY_INVISIBLE)) {
                properties.getBoolean(PROPERTY_INVISIBLE) == false
            } else {
                true
            }

            return LBAPoint(id, latitude, longitude, radius, bearing, isVisible)
        }

        private fun parseLBAPolygon(properties: JSONObject, geometry: Polygon): LBAPolygon {
            val polygonList = ArrayList<LatLng>()
            // Only the first ring, the outer boundary in GeoJSON, is turned into LatLng points;
            // inner rings are ignored, and an empty ring list makes first() throw.
            geometry.rings.first()
                .positions
                .forEach { position ->
                    val latitude = position.latitude
                    val longitude = position.longitude

                    polygonList.add(LatLng(latitude, longitude))
                }

            val hashedPolygonList = ArrayList<GeoHash>()
            // geohashes is required; each string is converted in array order into the list passed
            // to LBAPolygon along with the outline.
            val geohashesJson = properties.getJSONArray(PROPERTY_GEOHASH)
            for (k in 0 until geohashesJson.length()) {
                hashedPolygonList.add(GeoHash.fromGeohashString(geohashesJson.getString(k)))
            }

            val id = properties.getInt(PROPERTY_ID)
            return LBAPolygon(id, polygonList, hashedPolygonList)
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): LBAGeometryCollection {
            val lbaList = LBAGeometryCollection()
            json?.asJsonObject?.run {
                // Parse the raw JSON text into a GeoJSON object
                val geoJsonObject = GeoJSON.parse(toString())
                // Any other GeoJSON type leaves lbaList empty.
                if (geoJsonObject is FeatureCollection) {
                    geoJsonObject.features.forEach { feature ->
                        when (val geometry = feature.geometry) {
                            is Point -> {
                                val lbaPoint = parseLBAPoint(feature.properties, geometry)
                                lbaList.add(lbaPoint)
                            }
                            is Polygon -> {
                                val lbaPolygon = parseLBAPolygon(feature.properties, geometry)
                                lbaList.add(lbaPolygon)
                            }
                        }
                    }
                }
            }

            return lbaList
        }
    }
}
