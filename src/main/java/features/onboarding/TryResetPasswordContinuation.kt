/*
 * Calls onResult with true only for RESULT_OK. Any other result calls it with false and then emits
 * error code 924.
 */
package features.onboarding

import app.lambdas2.DatabaseLambda
import nl.talririx.models.enums.ResetPasswordResult

class TryResetPasswordContinuation(
    private val result: ResetPasswordResult,
    private val onResult: DatabaseLambda,
    private val viewModel: AccountViewModel,
) {
    suspend operator fun invoke() {
        if (result == ResetPasswordResult.RESULT_OK) {
            onResult(true)
        } else {
            onResult(false)
            viewModel.errorCodeFlow.emit(924)
        }
    }
}
