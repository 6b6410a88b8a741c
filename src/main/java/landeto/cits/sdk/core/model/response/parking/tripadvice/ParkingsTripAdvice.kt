package landeto.cits.sdk.core.model.response.parking.tripadvice

import com.cocoahero.android.geojson.GeoJSON
import landeto.cits.sdk.core.model.response.parking.submodel.v2.Parking
import landeto.cits.sdk.core.model.response.parking.submodel.v2.ParkingReason
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.GeoJSONObject
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.json.JSONObject

class ParkingsTripAdvice {

    companion object {
        /**
         * A getter, so every access builds a new Gson. GeoJSONObject and all its subtypes are
         * decoded by passing the raw JSON text to GeoJSON.parse.
         */
        private val gson
            get() = GsonBuilder()
                .registerTypeHierarchyAdapter(GeoJSONObject::class.java, object : JsonDeserializer<GeoJSONObject> {
                    override fun deserialize(
                        json: JsonElement?,
                        typeOfT: Type?,
                        context: JsonDeserializationContext?
                    ): GeoJSONObject = GeoJSON.parse(json.toString())
                }).create()
    }

    val parking: Parking

    /**
     * The reason for this parking to show.
     */
    val reason: ParkingReason

    /**
     * Reroute geometry, or null when the response has none.
     */
    val reroute: FeatureCollection?

    constructor() {
        this.parking = Parking()
        this.reason = ParkingReason.UNKNOWN
        this.reroute = null
    }

    constructor(jsonObject: JSONObject) {
        // Both "parking" and the nested "parkingInfo" are required. getJSONObject throws
        // JSONException if either is missing.
        this.parking = gson.fromJson(jsonObject.getJSONObject("parking").getJSONObject("parkingInfo").toString(), Parking::class.java)
        // A missing "reason" becomes UNKNOWN, and a missing "reroute" leaves null.
        this.reason = if (jsonObject.has("reason")) ParkingReason.fromValue(jsonObject.getString("reason")) else ParkingReason.UNKNOWN
        this.reroute = if (jsonObject.has("reroute")) FeatureCollection(jsonObject.getJSONObject("reroute")) else null
    }
}
