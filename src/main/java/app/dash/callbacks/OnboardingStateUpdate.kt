package app.dash.callbacks

import kotlinx.coroutines.CoroutineScope

/**
 * The onboarding pager's warnings switch (onWarningsChanged, EventHandlerLambda kind 0): stores
 * [value] as WarningsChangedContinuation does.
 */
class OnboardingStateUpdate(
    private val viewModel: DashOnboardingViewModel,
    private val value: Boolean,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WarningsChangedContinuation(viewModel, value)()
    }
}
