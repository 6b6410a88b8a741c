/*
 * Describes one leg of a route as parsed by Gson; HypervisorRoute decodes geo as WKT, sums
 * distance and parses arrivalTime and departureTime for travel time, while the transport info
 * fields may be null.
 */
package com.landeto.hypervisor_core.models.data

import com.landeto.hypervisor_core.models.enums.HypervisorTransferTypes
import com.google.gson.annotations.SerializedName

data class Part(
    @SerializedName("geo") var geo: String,
    @SerializedName("mode") var mode: HypervisorTransferTypes,
    @SerializedName("distance") var distance: Float,
    @SerializedName("publicTransportInfo") var publicTransportInfo: PublicTransportInfo?,
    @SerializedName("sharedMobilityInfo") var sharedMobilityInfo: SharedMobilityInfo?,
    @SerializedName("arrivalTime") var arrivalTime: String,
    @SerializedName("departureTime") var departureTime: String,
)
