/*
 * Holds one public transport trip as Gson maps it from the JSON keys named in each annotation,
 * including the list of stops it serves. Equality, hashing and the printed form are written by
 * hand, so that two trips with the same identifying fields match whatever their stops.
 */
package com.landeto.hypervisor_core.models.data

import com.google.gson.annotations.SerializedName

data class PublicTransportInfo(
    @SerializedName("name")
    var name: String?,

    @SerializedName("agency")
    var agency: String,

    @SerializedName("id")
    var id: String?,

    @SerializedName("headsign")
    var headsign: String?,

    @SerializedName("tripShortName")
    var tripShortName: String?,

    @SerializedName("stops")
    var stops: ArrayList<Stop>,

    @SerializedName("proposedTicketID")
    var proposedTicketId: String?
){
    // Stops are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes rather than using an is check, so an instance of a subclass
        // never equals an instance of this class.
        if (javaClass != other?.javaClass) return false

        other as PublicTransportInfo

        if (name != other.name) return false
        if (agency != other.agency) return false
        if (id != other.id) return false
        if (headsign != other.headsign) return false
        if (tripShortName != other.tripShortName) return false
        if (proposedTicketId != other.proposedTicketId) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual multiplier of 31, using 0 for a null field; it covers
        // exactly the fields that equals compares, so equal objects always hash alike.
        var result = name?.hashCode() ?: 0
        result = 31 * result + agency.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (headsign?.hashCode() ?: 0)
        result = 31 * result + (tripShortName?.hashCode() ?: 0)
        result = 31 * result + (proposedTicketId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ModeSpecificInfo(name=$name, agency='$agency', id=$id," +
                " headsign=$headsign, tripShortName=$tripShortName," +
                " proposedTicketID=$proposedTicketId)"
    }
}
