/*
 * Parsed event reply whose "event" body gives an infeasibility reason, along with a transfer id, a
 * nullable part id and the event type.
 */
package com.landeto.hypervisor.models.data.commands.responses

import com.landeto.hypervisor.models.enums.EventTypes
import com.google.gson.annotations.SerializedName

class InfeasibleResponse(
	@SerializedName("event") val message: InfeasibleResponseMessage,
	@SerializedName("partId") val partId: Int?,
	@SerializedName("transferId") val transferId: Int,
	@SerializedName("type") val type: EventTypes
)
