/*
 * Trip statistics for a profile, held as strings; every field except profileName defaults to "-".
 */
package nl.talririx.models.data.share

import java.io.Serializable

data class ShareStatistic(
    val profileName: String = "",
    val zeroToHundred: String = "-",
    val highestSpeed: String = "-",
    val tripTime:String ="-",
    val avgTripSpeed: String = "-"
) : Serializable
