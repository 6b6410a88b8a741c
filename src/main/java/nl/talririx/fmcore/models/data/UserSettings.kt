/*
 * Two boolean settings whose JSON keys Gson maps through SerializedName, both defaulting to false.
 */
package nl.talririx.fmcore.models.data

import com.google.gson.annotations.SerializedName

data class UserSettings(
    @SerializedName("danish_toll")
    val danishToll: Boolean = false,
    @SerializedName("dash_beta")
    val betaDash: Boolean = false
)
