package settings.warnings

/**
 * Saves vriEnabled, then replaces vriFlow's value with a copy whose isEnabled matches it.
 */
suspend fun toggleVriEnabledCoroutine(viewModel: WarningsSettingsViewModel, enabled: Boolean) {
    viewModel.settingsStore.vriEnabled.save(enabled)
    viewModel.vriFlow.value = viewModel.vriFlow.value.copy(isEnabled = enabled)
}
