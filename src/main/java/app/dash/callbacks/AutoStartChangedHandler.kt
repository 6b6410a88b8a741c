package app.dash.callbacks

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import nl.talririx.features.dash.onboarding.DashOnboardingActivity

/**
 * The onboarding pager's auto-start switch (DashOnboardingStepContent's onAutoStartChanged): stores
 * the choice through [AutoStartChangedContinuation] on the main dispatcher, as the warnings switch
 * does through [OnboardingStateUpdate].
 */
class AutoStartChangedHandler(private val activity: DashOnboardingActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val viewModel = activity.viewModel
        CoroutineLauncher.launch(Dispatchers.Main) { AutoStartChangedContinuation(viewModel, value)() }
    }
}
