/*
 * Models the report data response as four optional JSON arrays, read from the short keys f, fl, v
 * and i.
 */
package nl.talririx.fmcore.data.api

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

/**
 * A key missing from the response leaves its array null.
 */
data class TalririxData3(
    @SerializedName("f")
    val speedTraps: JsonArray?,
    @SerializedName("fl")
    val speedTrapsAlt: JsonArray?,
    @SerializedName("v")
    val trafficJams: JsonArray?,
    @SerializedName("i")
    val incidents: JsonArray?,
)
