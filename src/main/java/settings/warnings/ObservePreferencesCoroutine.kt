/*
 * Feeds the settings store's vmsEnabled flow into ObservePreferencesCollector, so vmsFlow follows
 * that preference; invoke suspends while collection runs, until the flow ends or is cancelled.
 */
package settings.warnings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class ObservePreferencesCoroutine(
    private val viewModel: WarningsSettingsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow: Flow<Boolean> = viewModel.settingsStore.vmsEnabled.flow
        val collector = ObservePreferencesCollector(viewModel)
        flow.collect(collector)
    }
}
