/*
 * Feeds the settings store's vriEnabled flow into SecondPreferenceCollector, so the view model's
 * vriFlow follows that preference; invoke suspends while collection runs, until the flow ends or
 * is cancelled.
 */
package settings.warnings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class ObserveSecondPreferenceCoroutine(
    private val viewModel: WarningsSettingsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow: Flow<Boolean> = viewModel.settingsStore.vriEnabled.flow
        val collector = SecondPreferenceCollector(viewModel)
        flow.collect(collector)
    }
}
