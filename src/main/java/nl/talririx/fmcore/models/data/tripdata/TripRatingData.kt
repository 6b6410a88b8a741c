/*
 * Gson model pairing a nested TripIncidentData block under "incidents" with four Int counters that
 * go through IntIgnoreZeroAdapter.
 */
package nl.talririx.fmcore.models.data.tripdata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import nl.talririx.fmcore.controllers.adapters.IntIgnoreZeroAdapter

/**
 * incidents is a val with no adapter, so Gson's default handling applies to it, while
 * avgspeedchecks is bound to the key "sectioncontrols".
 */
data class TripRatingData(
    @SerializedName("incidents")
    val incidents: TripIncidentData = TripIncidentData(),

    @SerializedName("speedcams")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var speedcams: Int = 0,

    @SerializedName("speedtraps")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var speedtraps: Int = 0,

    @SerializedName("sectioncontrols")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var avgspeedchecks: Int = 0,

    @SerializedName("traffic_camera")
    @JsonAdapter(IntIgnoreZeroAdapter::class)
    var trafficCams: Int = 0
)
