/*
 * Bundles the vehicle, device, client and priority data used to register, with optional session,
 * priority and fleet identifiers, a flag forcing CITS FCD and a ping interval in milliseconds.
 */
package landeto.cits.sdk.core.model.data

import landeto.cits.sdk.core.model.request.ClientInfo
import landeto.cits.sdk.core.model.request.DeviceInfo
import landeto.cits.sdk.core.model.request.PriorityInfo
import landeto.cits.sdk.core.model.request.VehicleInfo
import landeto.cits.sdk.core.model.request.VehicleMetaData

/**
 * [CITSRegistration] is a class representing the data used to register in the CITS system.
 */
data class CITSRegistration(
    val vehicleInfo: VehicleInfo,
    val vehicleMetaData: VehicleMetaData?,
    val deviceInfo: DeviceInfo,
    val clientInfo: ClientInfo,
    val priorityInfo: PriorityInfo,
    val overrideSessionId: String? = null,
    val priorityId: String? = null,
    val fleetClientId: String? = null,
    val forceCITSFcd: Boolean = false,
    val pingIntervalMs: Long? = null
) {

    /**
     * Builds a one-line log summary; a null priorityId prints as empty brackets, but a null
     * overrideSessionId prints as the text null through string templating.
     */
    fun debugDescription(): String {
        return "Override session ID [$overrideSessionId] PriorityID [${priorityId.orEmpty()}] " +
                "ProviderID [${clientInfo.providerId}] Priority enabled [${priorityInfo.requestPriority}]"
    }
}
