/*
 * Saves the given flag to the mapShowZoomLevel preference and suspends while saving.
 */
package app.bottomsheet2

private suspend fun SettingsMapStyleViewModel.ZoomLevelEnabledUpdate(value: Boolean) {
    appPreferences.mapShowZoomLevel.save(value)
}
