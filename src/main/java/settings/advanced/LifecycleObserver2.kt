/*
 * Callback for lifecycle events that acts according to kind. Kind 0 refreshes the advanced
 * settings UI state on each resume, and ignores every other event. Any other kind logs a
 * focus-mode analytics event, only on ON_CREATE.
 */
package settings.advanced

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import app.compose.focus.FocusModeViewModel

import text.Analytics

import app.settings.advanced.AdvancedSettingsViewModel

class LifecycleObserver2(
    val model: ViewModel,
    val kind: Int,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (kind == 0) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    val viewModel = model as AdvancedSettingsViewModel
                    // The enabled flag is re-read on every resume, so changes made while the
                    // screen was paused show up.
                    viewModel.uiStateFlow.updateState(null, viewModel.dataSource.isEnabled(viewModel.application))
                }

                else -> {
                }
            }
        } else {
            if (event != Lifecycle.Event.ON_CREATE) return
            Analytics.logEvent((model as FocusModeViewModel).application, "focus_mode_settings_open")
        }
    }
}
