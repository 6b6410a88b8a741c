/*
 * Maps a trip's VMS sign values from snake_case JSON keys onto integer properties, each 0 by
 * default; speedLimit is read-only, while the other seven can be reassigned.
 */
package nl.talririx.fmcore.models.data.tripdata

import com.google.gson.annotations.SerializedName

data class TripVMSSignData(

    @SerializedName("speed_limit")
    val speedLimit: Int = 0,

    @SerializedName("lane_open") var laneOpen: Int = 0,

    @SerializedName("drive_to_left_lane") var driveToLeftLane: Int = 0,

    @SerializedName("drive_to_right_lane") var driveToRightLane: Int = 0,

    @SerializedName("lane_closed") var laneClosed: Int = 0,

    @SerializedName("restriction_end") var restrictionEnd: Int = 0,

    @SerializedName("danger") var danger: Int = 0,
    @SerializedName("not_active") var notActive: Int = 0

)
