/*
 * Runs as a suspend block. The redeem call and the invite lookup both finish before any screen or
 * dialog is shown. In the error dialog the positive button is OpenAccountWithFriendCode and the
 * negative button is CancelDialog. After either branch the saved invite input is overwritten.
 */
package nl.talririx.controllers.activities.main

import android.content.Context
import cv.InviteRepository as InviteCodeManager
import prefs.NightModePrefs
import text.Analytics
import kotlinx.coroutines.CoroutineScope
import nl.talririx.R
import nl.talririx.features.invite.InviteRewardActivity
import nl.talririx.fmcore.data.model.StringParam
import app.account.AccountManager
import dialogs.StaticModeDialog

/**
 * Redeems a friend code, then shows the reward or an error dialog that offers to enter the code again.
 */
internal class RegisterFriendCode(
    private val context: Context,
    private val code: String,
    private val mainActivity: MainDrawerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = InviteCodeManager.redeemCode(context, code)
        // Read after redeeming. Missing details give a null code, which reaches the reward screen
        // as an empty string through orEmpty.
        val inviteCode = InviteCodeManager.getInviteDetails(context)?.code

        // Falls back to unknown when there is no user info or no country code, so the event always
        // carries a userCountry value.
        val country = AccountManager.getInstance(mainActivity).userInfo?.countryCode ?: "unknown"

        // Logged for every redeem attempt, whether or not a reward comes back.
        Analytics.logEvent(
            "invite system - code redeemed",
            StringParam("screen", "register"),
            StringParam("userCountry", country)
        )

        // A reward opens the reward screen, also when this user's own invite code is not known.
        if (result.reward != null)
            // The reward's product, duration and endDate pass straight through; the other
            // arguments are fixed values.
            InviteRewardActivity.Companion.start(
                context,
                inviteCode.orEmpty(),
                result.reward.product,
                true,
                1, result.reward.duration,
                result.reward.endDate, null, 0
            )
        else
            StaticModeDialog(
                context,
                mainActivity.getString(R.string.friend_code_error_title_not_digested),
                mainActivity.getString(R.string.friend_code_error_text_retry),
                positiveButtonText = mainActivity.getString(R.string.friend_code_error_enter_code_again),
                negativeButtonText = context.getString(R.string.action_close),
                onPositiveClick = OpenAccountWithFriendCode(mainActivity, code),
                onNegativeClick = CancelDialog,
                cancelable = true
            ).show()

        // Overwritten with an empty string after both outcomes, so a failed code is removed from
        // the saved input too.
        NightModePrefs.InviteInput.save(context, "")
    }
}
