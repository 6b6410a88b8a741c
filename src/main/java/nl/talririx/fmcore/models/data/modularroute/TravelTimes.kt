/*
 * Three nullable travel-time figures that Gson reads from the optimal, real and typical keys.
 */
package nl.talririx.fmcore.models.data.modularroute

import com.google.gson.annotations.SerializedName

data class TravelTimes(
    @SerializedName("optimal")
    var optimal: Float?,
    @SerializedName("real")
    var real: Float?,
    @SerializedName("typical")
    var typical: Float?
)
