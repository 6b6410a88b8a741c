/*
 * Gson-mapped user location record; the gps_path and userid JSON keys fill gpsPath and userId, and
 * gpsPath defaults to empty.
 */
package landeto.cits.sdk.core.model.data

import com.google.gson.annotations.SerializedName

class User(
    val uid: String,
    @SerializedName("gps_path")
    val gpsPath: Array<Array<Double?>> = emptyArray(),
    @SerializedName("userid")
    val userId: String?,
    val latitude: Double?,
    val longitude: Double?,
    val heading: Float?,
    val speed: Float?,
)
