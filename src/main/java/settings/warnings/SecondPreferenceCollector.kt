/*
 * Replaces the view model's vriFlow value with a new VRIWarningUIState built only from each
 * emitted boolean.
 */
package settings.warnings

import kotlinx.coroutines.flow.FlowCollector

internal class SecondPreferenceCollector(private val viewModel: WarningsSettingsViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.vriFlow.value = WarningsSettingsViewModel.VRIWarningUIState(value)
    }
}
