/*
 * Persists whether trace lines show on the map, suspending while the preference saves.
 */
package app.bottomsheet2

class SetTraceLinesEnabledCoroutine(val viewModel: SettingsMapStyleViewModel, val enabled: Boolean) {
    suspend fun execute() {
        viewModel.appPreferences.mapShowTraceLines.save(enabled)
    }
}
