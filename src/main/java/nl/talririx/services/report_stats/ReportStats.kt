/*
 * Gson target of ReportStatsAPI. SerializedName maps each JSON key to its field, and users stays
 * null when the key is missing.
 */
package nl.talririx.services.report_stats

import com.google.gson.annotations.SerializedName

data class ReportStats(
    @SerializedName("trafficjams")
    val trafficJamStats: TrafficJamStats,
    @SerializedName("speedtraps")
    val galbeZoStats: GalbeZoStats,
    @SerializedName("trafficIntensity")
    val trafficIntensity: TrafficIntensity,
    @SerializedName("users")
    val users: Int? = null
)
