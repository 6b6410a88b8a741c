package nl.talririx.fmcore.models.data.modularroute

import com.landeto.hypervisor_core.models.enums.HypervisorSharedMobilityAgencies
import com.google.gson.annotations.SerializedName

/**
 * Object definition for the mode information of a leg
 *
 * This object provide information about the modules in a leg.
 */
data class ModeInfo(
        @field:SerializedName("name")
        var name: String?,
        /**
         * Whether the vehicle is electrified
         */
        @field:SerializedName("isElectrified")
        var isElectrified: Boolean?,
        @field:SerializedName("isPortable")
        var isPortable: Boolean?,
        @field:SerializedName("isShared")
        var isShared: Boolean?,
        @field:SerializedName("provider")
        var provider: HypervisorSharedMobilityAgencies?,
        @field:SerializedName("carriedVehicle")
        var carriedVehicle: String?)
