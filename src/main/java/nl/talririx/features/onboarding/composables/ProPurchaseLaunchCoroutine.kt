package nl.talririx.features.onboarding.composables

import kotlinx.coroutines.delay
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.fmx.activities.pro.startPurchaseFlow
import kotlin.time.Duration.Companion.seconds

/**
 * Use in coroutine to kickoff a Pro PurchaseFlow with a short delay.
 *
 * @param activity - The activity from which the Pro purchase flow is launched.
 * @param type [ProType] - The Pro type to purchase.
 */
class ProPurchaseLaunchCoroutine(
    private val activity: OnboardingActivity,
    private val type: ProType.ProTypePro,
) {
    suspend fun launchPurchase() {
        // Waits half a second first. Because delay is cancellable, cancelling the calling
        // coroutine here means the flow never starts.
        delay(0.5.seconds)
        activity.startPurchaseFlow(type, activity.proPurchaseLauncher) { resultCode -> activity.handleProPurchaseResult(resultCode, type) }
    }
}
