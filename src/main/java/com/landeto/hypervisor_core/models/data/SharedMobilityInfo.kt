/*
 * Describes a shared mobility vehicle as Gson maps it from JSON: its provider, exit and entrance
 * ids, whether it is electrified and its battery level, all nullable.
 */
package com.landeto.hypervisor_core.models.data

import com.landeto.hypervisor_core.models.enums.HypervisorSharedMobilityAgencies
import com.google.gson.annotations.SerializedName

data class SharedMobilityInfo(
    @SerializedName("provider")
    var provider: HypervisorSharedMobilityAgencies?,

    @SerializedName("exitId")
    var exitId: String?,

    @SerializedName("entranceId")
    var entranceId: String?,

    @SerializedName("isElectrified")
    var isElectrified: Boolean?,

    @SerializedName("batteryLevel")
    var batteryLevel: Double?
) {
    /**
     * Compares all five fields one by one; the data class still generates hashCode from those same
     * five fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SharedMobilityInfo

        if (provider != other.provider) return false
        if (exitId != other.exitId) return false
        if (entranceId != other.entranceId) return false
        if (isElectrified != other.isElectrified) return false
        if (batteryLevel != other.batteryLevel) return false

        return true
    }
}
