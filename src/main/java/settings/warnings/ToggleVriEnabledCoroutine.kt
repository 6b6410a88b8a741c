package settings.warnings

/**
 * The state is mirrored only after a successful save; copy keeps the other fields.
 */
suspend fun toggleVriEnabledCoroutine(viewModel: WarningsSettingsViewModel, enabled: Boolean) {
    viewModel.settingsStore.vriEnabled.save(enabled)
    viewModel.vriState.value = viewModel.vriState.value.copy(enabled = enabled)
}
