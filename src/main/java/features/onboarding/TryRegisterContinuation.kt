/*
 * Finishes a registration attempt by logging success or the failure reason to analytics. Error
 * code 101 also marks the email as in use. It then emits the error code, clears the loading flag
 * and passes the outcome to the callback.
 */
package features.onboarding

import app.navigation3.PermissionResultHandler
import nl.talririx.fmcore.data.model.StringParam
import text.Analytics

class TryRegisterContinuation(
    private val success: Boolean,
    private val viewModel: AccountViewModel,
    private val errorCode: Int,
    private val callback: (Boolean) -> Any?,
) {
    suspend operator fun invoke() {
        if (success) {
            Analytics.logEvent(viewModel.application, "register_action_register_succeeded")
        } else if (errorCode == 101) {
            viewModel.setEmailInUse(true)
            Analytics.logEventWithParams(
                viewModel.application,
                "register_action_register_failed_",
                StringParam("Reason", "Email is already in use"),
            )
        } else {
            Analytics.logEventWithParams(
                viewModel.application,
                "register_action_register_failed_",
                StringParam("Reason", "Parse registration failed"),
            )
        }
        // Emitted on every path, success included, so collectors receive whatever code the caller
        // passed in.
        viewModel.errorCodeFlow.emit(errorCode)
        viewModel.loadingFlow.value = false
        callback(success)
    }
}
