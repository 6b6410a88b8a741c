/*
 * Saves true to the dash onboarding completed preference through the activity's lazily built
 * repository.
 */
package nl.talririx.features.dash.onboarding

class ParkingFlagSetter(private val activity: DashOnboardingActivity) {
  suspend fun setCompleted() {
    activity.lazyDelegate.value.dashOnboardingCompleted.save(true)
  }
}
