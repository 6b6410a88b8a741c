/*
 * Event body holding its "@type" tag and the arrival delay in milliseconds.
 */
package com.landeto.hypervisor.models.data.commands.responses

import com.google.gson.annotations.SerializedName

class ArrivalDelayResponseMessage(
	@SerializedName("@type") val type: String,
	@SerializedName("arrivalDelayMs") val arrivalDelayMs: Long
)
