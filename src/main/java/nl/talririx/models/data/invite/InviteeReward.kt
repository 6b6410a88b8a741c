/*
 * Reward for the invited user: a product and optional duration.
 */
package nl.talririx.models.data.invite

import com.google.gson.annotations.SerializedName

data class InviteeReward(
    @SerializedName("product") val product: String,
    @SerializedName("duration") val duration: String?
)
