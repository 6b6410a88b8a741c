/*
 * Starts the purchase flow for ProTypePro through the activity's launcher, passing each result
 * code to handleProPurchaseResult with that same type.
 */
package nl.talririx.features.onboarding.composables

import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.fmx.activities.pro.startPurchaseFlow

class ProPurchaseAction(
  private val receiver: OnboardingActivity,
) : Function0<Unit> {
  override fun invoke() {
    val proType = ProType.ProTypePro
    receiver.startPurchaseFlow(proType, receiver.proPurchaseLauncher) { resultCode -> receiver.handleProPurchaseResult(resultCode, proType) }
  }
}
