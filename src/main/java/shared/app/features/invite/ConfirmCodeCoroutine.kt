package shared.app.features.invite

import android.content.Context
import cv.InviteRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.R
import nl.talririx.features.invite.InviteEnterCodeFragment
import nl.talririx.features.invite.InviteRewardActivity
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.views.nightmode.NightmodeFMTextInput
import text.Analytics
import kotlin.coroutines.Continuation

/**
 * Confirms the friend code typed on the enter-a-code tab (InviteEnterCodeFragment.confirmCode): the
 * code is redeemed (as the main screen redeems one), then the button stops loading. A reward opens
 * the reward screen and the pager goes back to the first tab; otherwise a dialog says the code was
 * not digested, so the user can try again.
 */
class ConfirmCodeCoroutine(
    private val fragment: InviteEnterCodeFragment,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val code = withContext(Dispatchers.Main) {
            (fragment.getCachedView(R.id.codeTextInput) as NightmodeFMTextInput?)?.inputText.orEmpty()
        }
        val result = InviteRepository.redeemCode(context, code)
        val inviteCode = InviteRepository.getInviteDetails(context)?.code
        Analytics.logEvent("invite system - code redeemed", StringParam("screen", "invite"))
        withContext(Dispatchers.Main) {
            if (!fragment.isAdded) return@withContext
            (fragment.getCachedView(R.id.confirmCodeBtn) as MultiButton?)?.stopLoading()
            val reward = result.reward
            if (reward != null) {
                InviteRewardActivity.Companion.start(
                    context, inviteCode.orEmpty(), reward.product, true, 1, reward.duration, reward.endDate, null, 0
                )
                InviteEnterCodeFragment.resetViewPager(fragment)
            } else {
                fragment.showDialog(
                    context,
                    context.getString(R.string.friend_code_error_title_not_digested),
                    context.getString(R.string.friend_code_error_text_retry),
                    null,
                    null,
                    true,
                )
            }
        }
    }
}
