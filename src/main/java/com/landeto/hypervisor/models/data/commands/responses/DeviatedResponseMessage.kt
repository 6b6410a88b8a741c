/*
 * Deviation event body with a route geometry string, departure and arrival times as strings, and
 * the distance as a float.
 */
package com.landeto.hypervisor.models.data.commands.responses

import com.google.gson.annotations.SerializedName

class DeviatedResponseMessage(
	@SerializedName("@type") val type: String,
	@SerializedName("geo") val geo: String,
	@SerializedName("departureTime") val departureTime: String,
	@SerializedName("arrivalTime") val arrivalTime: String,
	@SerializedName("distance") val distance: Float
)
