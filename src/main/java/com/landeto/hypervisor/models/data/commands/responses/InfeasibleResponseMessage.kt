/*
 * Infeasibility event body holding the "@type" tag and a reason that Gson parses into the
 * InfeasibilityReasons enum.
 */
package com.landeto.hypervisor.models.data.commands.responses

import com.landeto.hypervisor.models.enums.InfeasibilityReasons
import com.google.gson.annotations.SerializedName

class InfeasibleResponseMessage(
	@SerializedName("@type") val type: String,
	@SerializedName("infeasibilityReason") val infeasibilityReason: InfeasibilityReasons
)
