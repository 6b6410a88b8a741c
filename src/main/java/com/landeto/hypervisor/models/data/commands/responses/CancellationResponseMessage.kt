/*
 * Cancellation event body holding the "@type" tag and details of the cancelled stop as
 * PublicTransportNotificationInfo.
 */
package com.landeto.hypervisor.models.data.commands.responses

import com.landeto.hypervisor.models.data.PublicTransportNotificationInfo
import com.google.gson.annotations.SerializedName

class CancellationResponseMessage(
	@SerializedName("@type") val type: String,
	@SerializedName("cancelledPublicTransportStop") val cancelledPublicTransportStop: PublicTransportNotificationInfo
)
