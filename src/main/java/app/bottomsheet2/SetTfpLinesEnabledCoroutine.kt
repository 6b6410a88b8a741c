/*
 * Persists whether TFP lines show on the map, suspending while the preference saves.
 */
package app.bottomsheet2

class SetTfpLinesEnabledCoroutine(val viewModel: SettingsMapStyleViewModel, val enabled: Boolean) {
    suspend fun execute() {
        viewModel.appPreferences.mapShowTfpLines.save(enabled)
    }
}
