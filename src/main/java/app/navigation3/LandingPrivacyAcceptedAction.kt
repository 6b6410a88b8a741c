package app.navigation3

import android.content.Context
import app.core.AppPrefs
import features.onboarding.OnboardingViewModel

/**
 * R8-merged callback (first commit: androidx.room.coroutines.b), told apart by [kind]: 2 is the
 * landing screen's privacy sheet "continue": stores that the new privacy policy is accepted (the
 * flag AccountManager.acceptPrivacy sends on for a logged-in user).
 */
class LandingPrivacyAcceptedAction(
    private val kind: Int,
    private val context: Context,
    private val viewModel: OnboardingViewModel,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> AppPrefs.newPolicyAccepted.putBoolean(context, true)
        }
    }
}
