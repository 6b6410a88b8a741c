/*
 * Successful redeem response wrapping the single InviteReward granted.
 */
package nl.talririx.models.data.invite

import com.google.gson.annotations.SerializedName

data class RedeemResponse(@SerializedName("reward") val reward: InviteReward)
