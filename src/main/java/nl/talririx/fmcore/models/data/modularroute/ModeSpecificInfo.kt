/*
 * Holds optional, Gson-mapped details about the mode of one leg, named by the keys in each
 * SerializedName. The hand-written equals, hashCode and toString replace the ones the data class
 * would generate, and all three work from the same seven fields.
 */
package nl.talririx.fmcore.models.data.modularroute

import com.cocoahero.android.geojson.FeatureCollection
import com.google.gson.annotations.SerializedName

/**
 * Object definition for the Combined information aggregation
 *
 * This object consists of the necessary information to wrap the information that contain the different modes
 */
data class ModeSpecificInfo(
        @field:SerializedName("name")
        var name: String?,
        @field:SerializedName("agency")
        var agency: String?,
        @field:SerializedName("color")
        var color: String?,
        @field:SerializedName("id")
        var id: String?,
        @field:SerializedName("headsign")
        var headsign: String?,
        @field:SerializedName("tripShortName")
        var tripShortName: String?,
        @field:SerializedName("stops")
        var stops: FeatureCollection?,
        @field:SerializedName("proposedTicketID")
        var proposedTicketID: String?) {

    // The stops are left out of equality, hashing and the string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here too, because its class is null and never matches.
        if (javaClass != other?.javaClass) return false

        other as ModeSpecificInfo

        // Kotlin's != on nullable Strings is null-safe, so two null names count as equal.
        if (name != other.name) return false
        if (agency != other.agency) return false
        if (color != other.color) return false
        if (id != other.id) return false
        if (headsign != other.headsign) return false
        if (tripShortName != other.tripShortName) return false
        if (proposedTicketID != other.proposedTicketID) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses exactly the fields that equals compares, so objects that differ only in stops still
        // hash alike; each null adds 0, so an all-null instance hashes to 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (agency?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (headsign?.hashCode() ?: 0)
        result = 31 * result + (tripShortName?.hashCode() ?: 0)
        result = 31 * result + (proposedTicketID?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A null agency prints as agency='null' inside the quotes.
        return "ModeSpecificInfo(name=$name, agency='$agency', color=$color, id=$id, headsign=$headsign, " +
                "tripShortName=$tripShortName, proposedTicketID=$proposedTicketID)"
    }
}
