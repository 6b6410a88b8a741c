/*
 * Pairs a vehicle type with its subtype.
 */
package landeto.cits.sdk.core.model.response.generalObjects

import com.google.gson.Gson

import org.json.JSONObject

data class SourceVehicle(
    val vehicleType: SourceVehicleType,
    val vehicleSubType: SourceVehicleSubType,
) {
    companion object {
        /**
         * Converts the JSON to text and deserializes it with Gson, returning null on any exception
         * instead of passing the exception on.
         */
        fun getServiceVehicleWhat(json: JSONObject): SourceVehicle? {
            return try {
                Gson().fromJson(json.toString(), SourceVehicle::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
