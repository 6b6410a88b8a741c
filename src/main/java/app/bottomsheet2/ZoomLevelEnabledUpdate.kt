package app.bottomsheet2

/**
 * Persists the zoom level toggle; suspend because save suspends.
 */
private suspend fun SettingsMapStyleBottomSheetViewModel.ZoomLevelEnabledUpdate(value: Boolean) {
    repository.isZoomLevelEnabled.save(value)
}
