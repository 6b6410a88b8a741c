/*
 * Flips the saved debug-mode flag, then records that debug mode has been toggled at least once.
 */
package settings.general


internal class DebugModeChangedCoroutine(
    private val viewModel: SettingsHomeViewModel,
) {
    suspend operator fun invoke() {
        viewModel.repository.debugModeEnabled.save(!viewModel.repository.debugModeEnabled.read())
        viewModel.repository.debugModeEnabledOnce.save(true)
    }
}
