/*
 * Builds the JSON registration payload sent for a device: generateRegistration assembles the top
 * level and calls private helpers for the vehicle, metadata and device sections, and the
 * ClientInfo supplies the client block. Missing device or vehicle data is replaced by fixed
 * defaults, while optional fields are left out instead of being written as null. Subclasses pass
 * their own type string, as DeviceMetadataUpdate does.
 */
package landeto.cits.sdk.core.model.request

import org.json.JSONObject

open class BaseDeviceRegister {

    /**
     * With a null device the section still carries a deviceOS of Android and a deviceType of
     * testDevice; deviceID is written only when the device has one.
     */
    private fun deviceInfo(device: DeviceInfo?): JSONObject {
        val jsonObj = JSONObject()
        if (device != null) {
            jsonObj.put("deviceOS", device.deviceOS)
            jsonObj.put("deviceType", device.deviceType)
            device.deviceId?.let {
                jsonObj.put("deviceID", it)
            }
        } else {
            jsonObj.put("deviceOS", "Android")
            jsonObj.put("deviceType", "testDevice")
        }

        return jsonObj
    }

    /**
     * A null vehicle falls back to fixed car dimensions; vehicleMetadata is always present, as an
     * empty object when no metadata is given.
     */
    private fun vehicleInfo(
        vehicle: VehicleInfo?,
        vehicleMetaData: VehicleMetaData?,
        fleetClientId: String?
    ): JSONObject {
        val jsonObj = JSONObject()
        if (vehicle != null) {
            jsonObj.put("vehicleType", vehicle.vehicleType)
            jsonObj.put("vehicleSubType", vehicle.vehicleSubType)
            jsonObj.put("vehicleWeight", vehicle.vehicleWeight)
            jsonObj.put("vehicleWidth", vehicle.vehicleWidth)
            jsonObj.put("vehicleLength", vehicle.vehicleLength)
            jsonObj.put("vehicleHeight", vehicle.vehicleHeight)
        } else {
            jsonObj.put("vehicleType", "Car")
            jsonObj.put("vehicleSubType", "")
            jsonObj.put("vehicleWeight", 1234)
            jsonObj.put("vehicleWidth", 2)
            jsonObj.put("vehicleLength", 2.11)
            jsonObj.put("vehicleHeight", 1.55)
        }

        val metadata = if (vehicleMetaData != null) vehicleMetadata(vehicleMetaData, fleetClientId) else JSONObject()
        jsonObj.put("vehicleMetadata", metadata)
        return jsonObj
    }

    /**
     * Nests the ADR hazard and UN numbers under logistics.adr; each nullable flag or identifier
     * below is added only when it is set.
     */
    private fun vehicleMetadata(metaData: VehicleMetaData, fleetClientId: String?): JSONObject {
        val jsonObj = JSONObject()
        val adr = JSONObject()
        adr.put("hazardIdentificationNumber", metaData.hazardIdentificationNumber)
        adr.put("unNumber", metaData.unNumber)

        val logistics = JSONObject()
        logistics.put("adr", adr)

        jsonObj.put("logistics", logistics)
        jsonObj.put("axlesCount", metaData.axlesCount)
        jsonObj.put("euroClass", metaData.euroClass)

        metaData.sirenActivated?.let {
            jsonObj.put("sirenActivated", it)
        }

        metaData.lightBarActivated?.let {
            jsonObj.put("lightBarActivated", it)
        }

        metaData.shareTripInformation?.let {
            jsonObj.put("shareTripInformation", it)
        }

        // Fleet_Talvera and Fleet_ClientID are written together or not at all, so a fleet value
        // without a client id is dropped.
        if (metaData.fleetTalveRa != null && fleetClientId != null) {
            jsonObj.put("Fleet_Talvera", metaData.fleetTalveRa!!)
            jsonObj.put("Fleet_ClientID", fleetClientId)
        }

        metaData.serviceVehicleIsActive?.let {
            jsonObj.put("serviceVehicleIsActive", it)
        }

        metaData.lineNumber?.let {
            jsonObj.put("lineNumber", it)
        }

        metaData.busNumber?.let {
            jsonObj.put("busNumber", it)
        }

        metaData.agencyID?.let {
            jsonObj.put("agencyID", it)
        }

        metaData.convoyID?.let {
            jsonObj.put("convoyID", it)
        }

        metaData.tollEnabled?.let {
            jsonObj.put("tollEnabled", it)
        }

        return jsonObj
    }

    /**
     * The arguments go straight to the helpers; clientId and clientSecret are added to the top
     * level of the payload only when non-null.
     */
    fun generateRegistration(
        type: String?,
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
        val jsonObject = JSONObject()
        // With org.json, putting a null value removes the key, so a null type or sessionId leaves
        // that field out of the payload.
        jsonObject.put("type", type)
        jsonObject.put("vehicleInfo", vehicleInfo(vehicle, vehicleMetaData, fleetClientId))
        jsonObject.put("deviceInfo", deviceInfo(device))
        jsonObject.put("clientType", clientInfo.toJSONObject())
        jsonObject.put("sessionID", sessionId)
        jsonObject.put("isPriority", isAllowedToRequestPriority)

        userId?.let {
            jsonObject.put("userID", it)
        }

        clientId?.let {
            jsonObject.put("clientId", it)
        }
        clientSecret?.let {
            jsonObject.put("clientSecret", it)
        }
        return jsonObject
    }
}
