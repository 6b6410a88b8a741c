/*
 * Produces a device metadata update message by running the shared registration builder with the
 * fixed type DeviceMetadataUpdate, so its payload has the same shape as a registration.
 */
package landeto.cits.sdk.core.model.request

import org.json.JSONObject

object DeviceMetadataUpdate: BaseDeviceRegister() {

    const val TYPE = "DeviceMetadataUpdate"

    fun generateDeviceMetadataUpdate(
            vehicle: VehicleInfo?,
            vehicleMetaData: VehicleMetaData?,
            device: DeviceInfo?,
            clientInfo: ClientInfo,
            userId: String?,
            fleetClientId: String?,
            sessionId: String?,
            isAllowedToRequestPriority: Boolean,
            clientId: String?,
            clientSecret: String?
    ): JSONObject {
        // Arguments pass through unchanged in the order generateRegistration expects; TYPE is the
        // only value this object adds.
        return generateRegistration(
                TYPE,
                vehicle,
                vehicleMetaData,
                device,
                clientInfo,
                userId,
                fleetClientId,
                sessionId,
                isAllowedToRequestPriority,
                clientId,
                clientSecret
        )
    }
}
