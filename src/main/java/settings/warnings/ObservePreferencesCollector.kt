/*
 * Copies each emitted boolean into the view model's vmsFlow state as vmsEnabled, keeping the
 * state's other fields through copy.
 */
package settings.warnings

import kotlinx.coroutines.flow.FlowCollector

internal class ObservePreferencesCollector(private val viewModel: WarningsSettingsViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val state = viewModel.vmsFlow
        state.value = state.value.copy(vmsEnabled = value)
    }
}
