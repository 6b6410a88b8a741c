package features.onboarding

import androidx.lifecycle.viewModelScope
import app.lambdas2.DatabaseLambda
import kotlinx.coroutines.launch
import nl.talririx.models.enums.ResetPasswordResult

/**
 * Receives the account server's answer to a password reset and hands it to the log-in screen
 * through [TryResetPasswordContinuation]; the reset is no longer under way either way.
 */
class ResetPasswordResultHandler(
    private val viewModel: AccountViewModel,
    private val onResult: DatabaseLambda,
) : (ResetPasswordResult) -> Unit {
    override fun invoke(result: ResetPasswordResult) {
        viewModel.viewModelScope.launch {
            TryResetPasswordContinuation(result, onResult, viewModel)()
            viewModel.loadingFlow.value = false
        }
    }
}
