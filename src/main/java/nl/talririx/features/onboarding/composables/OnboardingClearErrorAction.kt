/*
 * Sets the onboarding view model's onboardingState back to null, dropping any stored purchase
 * result code.
 */
package nl.talririx.features.onboarding.composables

import features.onboarding.OnboardingViewModel

class OnboardingClearErrorAction(
  private val receiver: OnboardingViewModel,
) : Function0<Unit> {
  override fun invoke() {
    receiver.onboardingState.value = null
  }
}
