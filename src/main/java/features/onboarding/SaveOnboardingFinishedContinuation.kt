/*
 * Records through the view model's tracker that onboarding has finished.
 */
package features.onboarding

class SaveOnboardingFinishedContinuation(
    private val viewModel: OnboardingViewModel,
) {
    suspend operator fun invoke() {
        viewModel.tracker.onboardingFinished.save(true)
    }
}
