/*
 * Pairs a DelayTypes category with a delay length in milliseconds, mapped by Gson from JSON.
 */
package com.landeto.hypervisor.models.data

import com.landeto.hypervisor.models.enums.DelayTypes
import com.google.gson.annotations.SerializedName

class Delay(
        @SerializedName("type")
        val type: DelayTypes,
        @SerializedName("delayMs")
        val delayMs: Long
)
