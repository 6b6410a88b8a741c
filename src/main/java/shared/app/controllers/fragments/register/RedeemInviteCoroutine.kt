package shared.app.controllers.fragments.register

import android.content.Context
import cv.InviteRepository
import dialogs.StaticModeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.R
import nl.talririx.controllers.fragments.register.RegisterPasswordFragment
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.views.nightmode.NightmodeFMTextInput
import text.Analytics

/**
 * Continue with an invite code entered: the code is redeemed first (as the main screen redeems a
 * friend code). A digested code goes on to registration; otherwise the loading stops and a dialog
 * says the code was not digested, so the user can change or clear it and continue.
 */
class RedeemInviteCoroutine(
    private val fragment: RegisterPasswordFragment,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val code = withContext(Dispatchers.Main) {
            fragment.view?.findViewById<NightmodeFMTextInput>(R.id.codeTextInput)?.inputText.orEmpty()
        }
        val result = InviteRepository.redeemCode(context, code)
        Analytics.logEvent("invite system - code redeemed", StringParam("screen", "register"))
        withContext(Dispatchers.Main) {
            if (!fragment.isAdded) return@withContext
            if (result.reward != null) {
                fragment.registerAccount()
            } else {
                fragment.setContinueLoading(false)
                StaticModeDialog(
                    context,
                    context.getString(R.string.friend_code_error_title_not_digested),
                    context.getString(R.string.friend_code_error_text_retry),
                    negativeButtonText = context.getString(R.string.action_close),
                ).show()
            }
        }
    }
}
