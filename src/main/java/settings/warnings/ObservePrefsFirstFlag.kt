/*
 * Mirrors permission state ANDed with the avg-speed-check setting into
 * speedCheckState.showAvgSpeed, and recomputes it whenever either flow emits.
 */
package settings.warnings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import preference.PreferenceRepositoryService

internal suspend infix fun CoroutineScope.observePrefsFirstFlag(viewModel: WarningsSettingsViewModel) {
  // combine emits nothing until both sources have produced a value, and collect keeps this
  // coroutine suspended while the combined flow runs.
  combine(
    PreferenceRepositoryService.permissionState,
    viewModel.settingsStore.avgSpeedInAvgSpeedCheckEnabled.asFlow(),
    transform = { granted, enabled -> granted && enabled }
  ).collect(FirstFlagCollector(viewModel))
}

private class FirstFlagCollector(private val viewModel: WarningsSettingsViewModel) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    viewModel.speedCheckState.value = viewModel.speedCheckState.value
      .copy(showAvgSpeed = value)
  }
}
