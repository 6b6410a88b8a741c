package viewmodels

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import onboarding.ParkingOnboardingViewModel

/**
 * Run by the parking introduction pager when a page is selected: tells the activity's onboarding
 * state whether the first page shows (step 0, where the activity shows the close icon) or a later
 * one. The third constructor argument is the continuation the compiled coroutine took (null).
 */
class FirstPageUpdate(
    private val viewModel: ParkingOnboardingViewModel,
    private val isFirstPage: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showStep(if (isFirstPage) 0 else 1)
    }
}
