package settings.general

import preferences.toggle

internal class DebugModeChangedCoroutine(
    private val viewModel: SettingsViewModel,
) {
    /**
     * Flips debug mode, then sets the changed flag to true.
     */
    suspend operator fun invoke() {
        viewModel.repository.debugMode.toggle()
        viewModel.repository.debugModeChanged.write(true)
    }
}
