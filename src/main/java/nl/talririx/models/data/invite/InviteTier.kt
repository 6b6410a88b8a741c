/*
 * Product and optional duration tied to an invite count threshold, compared against
 * InviteDetails.count.
 */
package nl.talririx.models.data.invite

import com.google.gson.annotations.SerializedName

data class InviteTier(
    @SerializedName("product") val product: String,
    @SerializedName("duration") val duration: String?,
    @SerializedName("count") val count: Int
)
