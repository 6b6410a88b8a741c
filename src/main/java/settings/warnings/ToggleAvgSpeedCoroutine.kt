package settings.warnings

/**
 * Saves the given flag to settingsStore.avgSpeedInAvgSpeedCheckEnabled and updates no view-model
 * flow.
 */
suspend fun toggleAvgSpeedCoroutine(viewModel: WarningsSettingsViewModel, enabled: Boolean) {
    val prefs = viewModel.settingsStore
    prefs.avgSpeedInAvgSpeedCheckEnabled.save(enabled)
}
