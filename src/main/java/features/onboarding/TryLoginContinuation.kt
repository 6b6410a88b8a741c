/*
 * Finishes a login attempt. It logs success or failure to analytics, and on failure also emits
 * error code 923. It then clears the loading flag and reports the outcome to the callback.
 */
package features.onboarding

import app.navigation3.BackgroundPermissionResultHandler
import nl.talririx.fmcore.data.model.StringParam
import text.Analytics
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TryLoginContinuation(
    private val success: Boolean,
    private val viewModel: AccountViewModel,
    private val callback: BackgroundPermissionResultHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** Launched as a coroutine's block (FetchResultHandler), which hands in the coroutine's scope. */
    override suspend fun invoke(scope: CoroutineScope) {
        if (success) {
            Analytics.logEvent(viewModel.application, "login_action_login_succeeded")
        } else {
            Analytics.logEventWithParams(
                viewModel.application,
                "login_action_failed",
                StringParam("Reason", "Parse login wrong"),
            )
            viewModel.errorCodeFlow.emit(923)
        }
        // Loading is cleared and the callback runs on both paths, after any error code has been
        // emitted.
        viewModel.loadingFlow.value = false
        callback(success)
    }
}
