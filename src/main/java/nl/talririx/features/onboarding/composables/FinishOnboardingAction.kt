/*
 * Finishes onboarding by calling the activity's completeOnboarding when invoked.
 */
package nl.talririx.features.onboarding.composables

class FinishOnboardingAction(
  private val receiver: OnboardingActivity,
) : Function0<Unit> {
  override fun invoke() {
    receiver.completeOnboarding()
  }
}
