/*
 * Builds the device registration JSON by passing the fixed type "DeviceRegistration" to the
 * eleven-argument generateRegistration from BaseDeviceRegister. Every other argument, including
 * the nullable vehicle, device, user and credential values, is passed through unchanged and in the
 * same order.
 */
package landeto.cits.sdk.core.model.request

import org.json.JSONObject

internal object Registration : BaseDeviceRegister() {

    const val TYPE = "DeviceRegistration"

    fun generateRegistration(
        vehicle: VehicleInfo?,
        vehicleMetaData: VehicleMetaData?,
        deviceInfo: DeviceInfo?,
        clientInfo: ClientInfo,
        userId: String?,
        fleetClientId: String?,
        sessionId: String?,
        isAllowedToRequestPriority: Boolean,
        clientId: String?,
        clientSecret: String?
    ): JSONObject =
        generateRegistration(
            TYPE,
            vehicle,
            vehicleMetaData,
            deviceInfo,
            clientInfo,
            userId,
            fleetClientId,
            sessionId,
            isAllowedToRequestPriority,
            clientId,
            clientSecret
        )
}
