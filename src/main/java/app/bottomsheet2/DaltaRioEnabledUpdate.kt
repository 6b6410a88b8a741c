/*
 * Saves the given flag to the mapShowDaltaRio preference and suspends while saving.
 */
package app.bottomsheet2

private suspend fun SettingsMapStyleViewModel.DaltaRioEnabledUpdate(value: Boolean) {
    appPreferences.mapShowDaltaRio.save(value)
}
