package app.bottomsheet2

/**
 * Persists the traffic bar toggle; suspend because save suspends.
 */
private suspend fun SettingsMapStyleBottomSheetViewModel.DaltaRioEnabledUpdate(value: Boolean) {
    repository.isDaltaRioEnabled.save(value)
}
