/*
 * Gson model of a line geometry. Each inner coordinates list holds the numbers for one point of
 * the line.
 */
package nl.talririx.fmcore.models.data

import com.google.gson.annotations.SerializedName

data class CustomLineString(
    @SerializedName("type")
    val type: String,

    @SerializedName("coordinates")
    val coordinates: List<List<Double>>
)
