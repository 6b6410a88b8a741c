package nl.talririx.models.data.invite

import com.google.gson.annotations.SerializedName

data class InviteDetails(
    @SerializedName("code") val code: String,
    @SerializedName("count") val count: Int,
    @SerializedName("new") val new: Int,
    @SerializedName("rewards") val rewards: List<InviteReward>,
    @SerializedName("tiers") val tiers: List<InviteTier>,
    @SerializedName("inviteeReward") val inviteeReward: InviteeReward
) {
    // First tier above the current invite count, or the highest tier when all are reached
    val upcomingRewardTier: InviteTier
        get() {
            // Sorted ascending by count so the first match is the nearest threshold, whatever
            // order the server sends.
            val tiers = tiers.sortedBy { it.count }
            // Strictly greater: with tiers 5, 10, 20 and count 10 this gives 20; count 25 gives 20
            // via last(). An empty tiers list throws here.
            return tiers.firstOrNull { it.count > count } ?: tiers.last()
        }
}
