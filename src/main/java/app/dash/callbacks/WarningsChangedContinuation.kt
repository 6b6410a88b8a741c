/*
 * Saves the chosen value to the dashModeAllWarningsDisabled preference when invoked.
 */
package app.dash.callbacks

class WarningsChangedContinuation(
    private val viewModel: DashOnboardingViewModel,
    private val value: Boolean
) {
    suspend operator fun invoke() {
        viewModel.settings.dashModeAllWarningsDisabled.save(value)
    }
}
