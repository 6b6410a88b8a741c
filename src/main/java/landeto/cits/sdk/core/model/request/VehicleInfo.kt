/*
 * Holds a vehicle's type and dimensions and builds a JSON object from them, keyed by property
 * names.
 */
package landeto.cits.sdk.core.model.request

import org.json.JSONObject

data class VehicleInfo(
    var vehicleType: String,
    var vehicleSubType: String?,
    val vehicleWeight: Int = 0,
    val vehicleWidth: Double = 0.0,
    val vehicleLength: Double = 0.0,
    val vehicleHeight: Double = 0.0
) {
    companion object {
        fun VehicleInfo.toJSONObject() = JSONObject().apply {
            put(::vehicleType.name, vehicleType)
            put(::vehicleSubType.name, vehicleSubType ?: "")
            // Zero or negative sizes and weight count as unknown and are left out, so the defaults
            // of 0 never appear.
            if (vehicleHeight > 0) put(::vehicleHeight.name, vehicleHeight)
            if (vehicleWeight > 0) put(::vehicleWeight.name, vehicleWeight)
            if (vehicleWidth > 0) put(::vehicleWidth.name, vehicleWidth)
            if (vehicleLength > 0) put(::vehicleLength.name, vehicleLength)
        }
    }
}
