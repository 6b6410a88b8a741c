package app.dash.callbacks

import app.ble.warnings.DeviceSettingsViewModel
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import nl.talririx.features.dash.onboarding.DashOnboardingActivity

/**
 * R8-merged callback (first commit: androidx.room.support.g), told apart by [kind]: 1 is the
 * onboarding pager's auto-start switch (DashOnboardingStepContent's onAutoStartChanged): stores
 * the choice through [AutoStartChangedContinuation] on the main dispatcher, as the warnings switch
 * does through [OnboardingStateUpdate]; 7 is the device info screen's callout visibility.
 */
class AutoStartChangedHandler(private val target: Any, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        when (kind) {
            1 -> {
                val viewModel = (target as DashOnboardingActivity).viewModel
                CoroutineLauncher.launch(Dispatchers.Main) { AutoStartChangedContinuation(viewModel, value)() }
            }
            7 -> (target as DeviceSettingsViewModel).setCallOutVisible(value)
        }
    }
}
