package cv

import android.content.Context
import app.notification.PreferenceKeys
import com.google.gson.Gson
import nl.talririx.features.invite.InviteRewardActivity

/**
 * Refreshes the user's invite details for the invite screens (InviteMainFragment when it opens,
 * InviteRewardActivity when it closes). The tree holds no invite endpoint, so the details are the
 * stored copy that [InviteRepository] reads; a refresh shows the rewards that copy counts as new
 * ([nl.talririx.models.data.invite.InviteDetails.new]), one reward screen at a time: each one shown
 * is counted off the stored copy, and closing its screen refreshes again for the next.
 */
object RegisterViewModel {

    fun refresh(context: Context, showNewRewards: Boolean) {
        val details = InviteRepository.getInviteDetails(context) ?: return
        if (!showNewRewards || details.new <= 0 || details.rewards.isEmpty()) return
        val unseen = minOf(details.new, details.rewards.size)
        val reward = details.rewards[details.rewards.size - unseen]
        PreferenceKeys.cachedInviteDetails.putString(context, Gson().toJson(details.copy(new = details.new - 1)))
        InviteRewardActivity.Companion.start(
            context, details.code, reward.product, false, details.count, reward.duration, reward.endDate, null, 0
        )
    }
}
