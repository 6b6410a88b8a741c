/*
 * Logs a location_permission_denied action through the onboarding view model; nothing else
 * changes.
 */
package nl.talririx.features.onboarding.composables

class LocationPermissionDeniedAction(
  private val receiver: OnboardingActivity,
) : Function0<Unit> {
  override fun invoke() {
    receiver.getOnboardingViewModel().logOnboarding("action" to "location_permission_denied")
  }
}
