/*
 * Gson deserializer that turns a JSON object back into text, passes it to the GeoJSON library's
 * parser and keeps the result only if it is a FeatureCollection.
 */
package com.landeto.hypervisor_core.deserializers

import com.cocoahero.android.geojson.GeoJSON
import com.cocoahero.android.geojson.FeatureCollection
import com.cocoahero.android.geojson.GeoJSONObject
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FeatureCollectionDeserializer : JsonDeserializer<FeatureCollection> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): FeatureCollection {
        return json?.asJsonObject?.let {
            val geoJsonObject: GeoJSONObject? = GeoJSON.parse(it.toString())
            // Any other parsed type, such as a single Feature, becomes null here and falls back to
            // an empty collection.
            geoJsonObject as? FeatureCollection
        } ?: FeatureCollection()
    }
}
