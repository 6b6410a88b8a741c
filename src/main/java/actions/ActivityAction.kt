package actions

import android.app.Activity
import app.purchase.InAppPurchaseManager
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.features.onboarding.composables.OnboardingClearErrorAction

/**
 * A no-argument callback on [activity], the branch chosen by [kind] (the build merged several
 * activities' callbacks into this one class). Kind 3 is the fuel screen's close button in its top
 * bar: the activity finishes. Kind 4 is the onboarding billing dialog's "try again" (offered for a
 * lost or unavailable billing service, a network error or a cancel): the dialog closes and the
 * billing client connects again, as the onboarding does when it starts.
 */
class ActivityAction(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> activity.finish()
            4 -> {
                OnboardingClearErrorAction((activity as OnboardingActivity).getOnboardingViewModel())()
                InAppPurchaseManager.getInstance(activity).connectBillingClient()
            }
        }
    }
}
