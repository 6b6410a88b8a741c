package nl.talririx.fmcore.models.data.modularroute

import com.google.gson.annotations.SerializedName
import nl.talririx.fmcore.models.enums.SignTypes

/**
 * Object definition for the Hypervisor Direction Instructions
 *
 * This Object provide the necessary directions to go from place to place in a text format to show
 * in the device
 */
data class Instruction
/**
 * Basic constructor for Instruction
 *
 * @param distance distance to the next instruction
 * @param text     The instruction itself formatted in plain text
 * @param sign     The instruction sign to be rendered on the text
 */
(
        /**
         * Distance to the next instruction in a leg
         */
        @field:SerializedName("distance")
        var distance: Float,

        /**
         * text of the instruction to render
         */
        @field:SerializedName("text")
        var text: String,

        /**
         * Sign type for the instruction
         */
        @field:SerializedName("sign")
        var sign: SignTypes) {

    // Distances are compared as plain float values
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Instruction

        // Floats compare by IEEE value, so a NaN distance never equals another instance. Only the
        // identity check above makes such an instance equal to itself.
        if (distance != other.distance) return false
        if (text != other.text) return false
        if (sign != other.sign) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded with 31 in the same order equals checks them. Any field added to
        // equals must be added here too, so equal instances keep equal hashes.
        var result = distance.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + sign.hashCode()
        return result
    }

    override fun toString(): String {
        return "Instruction(distance=$distance, text='$text', sign=$sign)"
    }
}
