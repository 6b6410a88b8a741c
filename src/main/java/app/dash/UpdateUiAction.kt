package app.dash

import app.account.AccountManager
import app.talvera.TalveRaHelper.isTalveRaEnabled
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Reads the dash's state once into the view model's state: whether the user's account has parking,
 * whether trip logging is on and whether the dash is the device trips are logged with. Started when
 * the view model is made and on every resume of the dash screen.
 */
class UpdateUiAction(
    private val viewModel: DashViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val application = viewModel.application
        viewModel.stateFlow.value = DashViewModel.DashState(
            AccountManager.getInstance(application).user?.isParkingEnabled ?: false,
            isTalveRaEnabled(application),
            viewModel.preferences.useTripHistoryOnDash.flow.first(),
        )
    }
}
