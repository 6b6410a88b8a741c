package nl.talririx.fmcore.models.data.tripdata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import nl.talririx.fmcore.controllers.adapters.IntIgnoreZeroAdapter

/**
 * The seven counters go through IntIgnoreZeroAdapter rather than Gson's default int handling.
 * Several keys differ from property names: "ew" is telvaVex, "jams" is trafficJams,
 * "traffic_camera" is trafficCams.
 */
open class TripWarningData(
    @SerializedName("incidents") var incidents: TripIncidentData = TripIncidentData(),
    @SerializedName("ew") var telvaVex: TripEWData = TripEWData(),
    @JsonAdapter(IntIgnoreZeroAdapter::class) @SerializedName("sectioncontrols")
    var sectionControls: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class) @SerializedName("speedcams")
    var speedcams: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class) @SerializedName("speedtraps")
    var speedtraps: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class) @SerializedName("hotspots")
    var hotspots: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class) @SerializedName("wrongway")
    var wrongWay: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class) @SerializedName("jams")
    var trafficJams: Int = 0,
    @JsonAdapter(IntIgnoreZeroAdapter::class) @SerializedName("traffic_camera")
    var trafficCams: Int = 0
)
