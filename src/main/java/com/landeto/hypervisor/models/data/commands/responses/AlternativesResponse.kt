/*
 * Parsed event reply offering alternative routes. The body arrives under "event" as an
 * AlternativeRouteMessage, tagged by "type" and tied to a transfer id.
 */
package com.landeto.hypervisor.models.data.commands.responses

import com.landeto.hypervisor.models.data.messages.AlternativeRouteMessage
import com.landeto.hypervisor.models.enums.EventTypes
import com.google.gson.annotations.SerializedName

/**
 * partId is nullable while transferId is a non-null Int, so a reply may name a transfer without
 * naming a part.
 */
class AlternativesResponse(
	@SerializedName("event") val message: AlternativeRouteMessage,
	@SerializedName("partId") val partId: Int?,
	@SerializedName("transferId") val transferId: Int,
	@SerializedName("type") val type: EventTypes
)
