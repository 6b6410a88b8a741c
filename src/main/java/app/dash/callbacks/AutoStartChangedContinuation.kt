/*
 * Saves the chosen value to the dashModeAutostartDisabled preference when invoked.
 */
package app.dash.callbacks

class AutoStartChangedContinuation(
    private val viewModel: DashOnboardingViewModel,
    private val value: Boolean
) {
    suspend operator fun invoke() {
        viewModel.settings.dashModeAutostartDisabled.save(value)
    }
}
