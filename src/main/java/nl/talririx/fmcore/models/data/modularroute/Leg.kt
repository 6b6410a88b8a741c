package nl.talririx.fmcore.models.data.modularroute

import com.landeto.hypervisor_core.models.enums.HypervisorTransferTypes
import com.cocoahero.android.geojson.FeatureCollection
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Object definition for the Hypervisor Modular Leg
 *
 *
 * This object wraps information about a small part of a complete route.
 * Normally a leg represents a distance that can be traveled in a single mode
 */
data class Leg
/**
 * Basic Constructor for Leg
 *
 * @param mode                The mode of transport to be used for this leg
 * @param instructions        The direction instructions on this leg
 * @param visualization       The Element in GeoJson that can be rendered in a map in this step
 * @param distance            The distance of this leg
 * @param travelTimes         The Time Estimates for this leg
 * @param CO2Emission         The Estimated CO2 footprint for this leg
 * @param arrivalTime         The Estimated time to arrive at the end of the leg
 * @param departureTime       The Estimated time to depart at the start of the leg
 * @param priceEstimate       The Estimated cost of a leg
 * @param modeInfo            Modal Information of this leg
 * @param modeSpecificInfo    Extra Information about the mode depending on the mode used ( all fields nullable )
 */
(
        /**
         * The mode of transport of this leg
         */
        @field:SerializedName("mode")
        var mode: HypervisorTransferTypes,

        /**
         * Information about the direction in this leg
         */
        @field:SerializedName("instructions")
        var instructions: ArrayList<Instruction>?,

        /**
         * The geoJson to visualize the leg on a map
         */
        @field:SerializedName("visualization")
        var visualization: FeatureCollection?,

        /**
         * Distance to cover for the specified leg
         */
        @field:SerializedName("distance")
        var distance: Float,

        /**
         * Time Estimate for the leg
         */
        @field:SerializedName("travelTimes")
        var travelTimes: TravelTimes,

        /**
         * Emission estimate that would be emitted to traverse the leg
         */
        @field:SerializedName("CO2Emission")
        var CO2Emission: Int?,

        /**
         * Estimated time of arrival of this leg
         */
        @field:SerializedName("arrivalTime")
        var arrivalTime: Date,

        /**
         * Estimated time of departure of this leg
         */
        @field:SerializedName("departureTime")
        var departureTime: Date,

        /**
         * Estimated price of this leg
         */
        @field:SerializedName("priceEstimate")
        var priceEstimate: Int?,

        /**
         * Mode information for this leg
         */
        @field:SerializedName("modeInfo")
        var modeInfo: ModeInfo?,

        /**
         * Information about the mode depending on the mode type ( nullable )
         */
        @field:SerializedName("modeSpecificInfo")
        var modeSpecificInfo: ModeSpecificInfo?) {

    // The visualization is left out of equality, hashing and the string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Leg

        if (mode != other.mode) return false
        // ArrayList equality is element-wise and order-sensitive, using Instruction.equals. A null
        // list and an empty list are not equal.
        if (instructions != other.instructions) return false
        if (distance != other.distance) return false
        if (travelTimes != other.travelTimes) return false
        if (CO2Emission != other.CO2Emission) return false
        // Dates compare by their millisecond instant, so the time zone they were read in does not
        // matter.
        if (arrivalTime != other.arrivalTime) return false
        if (departureTime != other.departureTime) return false
        if (priceEstimate != other.priceEstimate) return false
        // ModeInfo is a data class, so this compares all of its fields, including provider.
        if (modeInfo != other.modeInfo) return false
        if (modeSpecificInfo != other.modeSpecificInfo) return false

        return true
    }

    // Uses the same fields as equals, with visualization skipped. Keep the two in step, or equal
    // legs could hash differently.
    override fun hashCode(): Int {
        var result = mode.hashCode()
        // A null list contributes 0, while an empty ArrayList hashes to 1.
        result = 31 * result + (instructions?.hashCode() ?: 0)
        result = 31 * result + distance.hashCode()
        result = 31 * result + travelTimes.hashCode()
        // An Int hashes to its own value, so 250 contributes 250. A null contributes 0, the same
        // as an actual 0, although equals keeps those two apart.
        result = 31 * result + (CO2Emission ?: 0)
        result = 31 * result + arrivalTime.hashCode()
        result = 31 * result + departureTime.hashCode()
        result = 31 * result + (priceEstimate ?: 0)
        result = 31 * result + (modeInfo?.hashCode() ?: 0)
        result = 31 * result + (modeSpecificInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Nested instructions and info objects print through their own toString. The visualization
        // is never printed.
        return "Leg(mode=$mode, instructions=$instructions, distance=$distance, travelTimes=$travelTimes, " +
                "CO2Emission=$CO2Emission, arrivalTime=$arrivalTime, departureTime=$departureTime, " +
                "priceEstimate=$priceEstimate, modeInfo=$modeInfo, modeSpecificInfo=$modeSpecificInfo)"
    }
}
