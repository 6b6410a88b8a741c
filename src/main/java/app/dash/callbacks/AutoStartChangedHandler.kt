package app.dash.callbacks

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import nl.talririx.features.dash.onboarding.DashOnboardingActivity

/**
 * R8-merged callback (first commit: androidx.room.support.g), told apart by [kind]: 1 is the
 * onboarding pager's auto-start switch (DashOnboardingStepContent's onAutoStartChanged): stores
 * the choice through [AutoStartChangedContinuation] on the main dispatcher, as the warnings switch
 * does through [OnboardingStateUpdate].
 */
class AutoStartChangedHandler(private val activity: DashOnboardingActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (kind != 1) return
        val viewModel = activity.viewModel
        CoroutineLauncher.launch(Dispatchers.Main) { AutoStartChangedContinuation(viewModel, value)() }
    }
}
