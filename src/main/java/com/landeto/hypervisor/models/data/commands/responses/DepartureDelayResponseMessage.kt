/*
 * Event body holding the "@type" tag and the departure delay in milliseconds.
 */
package com.landeto.hypervisor.models.data.commands.responses

import com.google.gson.annotations.SerializedName

class DepartureDelayResponseMessage(
	@SerializedName("@type") val type: String,
	@SerializedName("departureDelayMs") val departureDelayMs: Long
)
