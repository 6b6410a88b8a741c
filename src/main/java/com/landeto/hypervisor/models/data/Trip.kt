/*
 * Gson model carrying a trip's geometry string under the JSON key "geo".
 */
package com.landeto.hypervisor.models.data

import com.google.gson.annotations.SerializedName

class Trip(
	@SerializedName("geo") val geo: String
)
