/*
 * Gson model of user-reported trip counts: a nested TripIncidentData under "incidents" plus five
 * Int fields, each read and written through IntIgnoreZeroAdapter.
 */
package nl.talririx.fmcore.models.data.tripdata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import nl.talririx.fmcore.controllers.adapters.IntIgnoreZeroAdapter

/**
 * Some property names differ from their JSON keys, for example trafficJams is stored as "jams", so
 * renaming a property leaves the wire format unchanged.
 */
data class TripUserReportData(
    @SerializedName("incidents")
    val incidents: TripIncidentData = TripIncidentData(),

    @SerializedName("jams")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var trafficJams: Int = 0,

    @SerializedName("maxspeed")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var maxSpeed: Int = 0,

    @SerializedName("speedtraps")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var speedtraps: Int = 0,

    @SerializedName("speedcams")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var speedcams: Int = 0,

    @SerializedName("traffic_camera")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var trafficCams :Int = 0,
)
