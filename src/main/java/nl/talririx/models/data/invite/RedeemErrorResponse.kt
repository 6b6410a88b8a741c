/*
 * Redeem error payload; without @SerializedName, Gson maps the JSON key reason.
 */
package nl.talririx.models.data.invite

data class RedeemErrorResponse(val reason: String)
