/*
 * Logs a location_permission_granted action, then starts TalririxBaseService from the activity, so
 * the service starts only after a grant.
 */
package nl.talririx.features.onboarding.composables

import nl.talririx.services.base.TalririxBaseService

class LocationPermissionGrantedAction(
  private val receiver: OnboardingActivity,
) : Function0<Unit> {
  override fun invoke() {
    receiver.getOnboardingViewModel().logOnboarding("action" to "location_permission_granted")
    TalririxBaseService.start(receiver)
  }
}
