package settings.warnings

/**
 * The state is updated only after save returns, so a failing save leaves it unchanged.
 */
suspend fun toggleVmsEnabledCoroutine(viewModel: WarningsSettingsViewModel, enabled: Boolean) {
    val prefs = viewModel.settingsStore
    prefs.vmsEnabled.save(enabled)
    val currentState = viewModel.vmsState.value
    viewModel.vmsState.value = currentState.copy(enabled = enabled)
}
