package settings.warnings

/**
 * Persists the VMS flag, then copies it into vmsFlow so that observers see the same value the
 * store now holds.
 */
suspend fun toggleVmsEnabledCoroutine(viewModel: WarningsSettingsViewModel, enabled: Boolean) {
    val prefs = viewModel.settingsStore
    prefs.vmsEnabled.save(enabled)
    val currentState = viewModel.vmsFlow.value
    viewModel.vmsFlow.value = currentState.copy(vmsEnabled = enabled)
}
