/*
 * Saves the given flag to the view model's mapShowLegacyDaltaRio preference; run must be called
 * from a coroutine.
 */
package app.bottomsheet2

class SetDaltaRioEnabledCoroutine(
    private val viewModel: SettingsMapStyleViewModel,
    private val enabled: Boolean
) {
    suspend fun run() {
        viewModel.appPreferences.mapShowLegacyDaltaRio.save(enabled)
    }
}
