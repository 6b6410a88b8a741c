/*
 * Wraps the profile list Gson reads from a JSON "vehicleProfiles" array.
 */
package nl.talririx.fmcore.data.model.vehicle

import com.google.gson.annotations.SerializedName

data class ParseVehicleData(
    @SerializedName("vehicleProfiles") val profiles: List<ParseVehicleProfile>
)
