/*
 * Holds an alternative HypervisorRoute with an entireRoute flag and an optional partId, all read
 * by Gson from JSON.
 */
package com.landeto.hypervisor.models.data

import com.landeto.hypervisor_core.models.data.HypervisorRoute
import com.google.gson.annotations.SerializedName

class Alternative (
        @SerializedName("route")
        val route: HypervisorRoute,
        @SerializedName("entireRoute")
        val entireRoute: Boolean,
        @SerializedName("partId")
        val partId: Int?
)
