package app.navigation3

import android.content.Context
import app.core.AppPrefs
import features.onboarding.OnboardingViewModel

/**
 * The landing screen's privacy sheet "continue": stores that the new privacy policy is accepted
 * (the flag AccountManager.acceptPrivacy sends on for a logged-in user).
 */
class LandingPrivacyAcceptedAction(
    private val context: Context,
    private val viewModel: OnboardingViewModel,
) : () -> Unit {
    override fun invoke() {
        AppPrefs.newPolicyAccepted.putBoolean(context, true)
    }
}
