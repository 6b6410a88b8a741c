/*
 * ETA event body with real, predicted and optimal ETA strings, the real, predicted and optimal Tt
 * values in milliseconds, and a delay in milliseconds.
 */
package com.landeto.hypervisor.models.data.commands.responses

import com.google.gson.annotations.SerializedName

class ETAResponseMessage(
	@SerializedName("@type") val type: String,
	@SerializedName("realEta") val realEta: String,
	@SerializedName("predictedEta") val predictedEta: String,
	@SerializedName("optimalEta") val optimalEta: String,
	@SerializedName("optimalTtMs") val optimalTtMs: Long,
	@SerializedName("realTtMs") val realTtMs: Long,
	@SerializedName("predictedTtMs") val predictedTtMs: Long,
	@SerializedName("delayMs") val delayMs: Long
)
