/*
 * Gson-mapped ticket with an id, transport type, a SignTypes provider and free-form string
 * properties.
 */
package nl.talririx.fmcore.models.data.modularroute

import com.google.gson.annotations.SerializedName
import nl.talririx.fmcore.models.enums.SignTypes

data class Ticket(
    @SerializedName("id")
    var id: String,
    @SerializedName("transportType")
    var transportType: String,
    @SerializedName("provider")
    var provider: SignTypes,
    @SerializedName("properties")
    var properties: Map<String, String>
) {
    /**
     * Replaces the generated form to wrap id and transportType in single quotes, while provider
     * and properties print bare.
     */
    override fun toString(): String {
        return "Ticket(id='$id', transportType='$transportType', provider=$provider, properties=$properties)"
    }
}
