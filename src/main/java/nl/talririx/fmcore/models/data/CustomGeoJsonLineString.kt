/*
 * Gson model of a GeoJSON-style object whose geometry is a line string and whose properties stay
 * as raw JSON.
 */
package nl.talririx.fmcore.models.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class CustomGeoJsonLineString(
    @SerializedName("type")
    val type: String,

    @SerializedName("properties")
    val properties: JsonObject,

    @SerializedName("geometry")
    val geometry: CustomLineString
)
