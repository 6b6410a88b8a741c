package settings.alerts

/** The warning-alert switch (ScreenCallback kind 1): the new setting is stored; uiState follows it. */
suspend fun SessionViewModel.onWarningsAlertChanged(enabled: Boolean) = repository.warningAlertEnabled.save(enabled)
