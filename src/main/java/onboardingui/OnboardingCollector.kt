package onboardingui

import kotlin.coroutines.Continuation
import nl.talririx.R
import nl.talririx.controllers.activities.parking.onboarding.ParkingOnboardingActivity
import onboarding.ParkingOnboardingViewModel

/**
 * Shows ParkingOnboardingViewModel's state on ParkingOnboardingActivity: the title of the flow
 * (EV charging or parking) and, on the first step, the close icon instead of the back arrow.
 * The second constructor argument is the continuation the compiled collector took (null).
 */
class OnboardingCollector(
    private val activity: ParkingOnboardingActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (Int) -> Unit {
    override suspend fun invoke(step: Int) {
        val viewModel = activity.viewModelLazy.value as ParkingOnboardingViewModel
        activity.setTitle(if (viewModel.isEv) R.string.enable_ev else R.string.parking_enable_action)
        activity.updateNavigationIcon(step == ParkingOnboardingActivity.DEFAULT_INDEX)
    }
}
