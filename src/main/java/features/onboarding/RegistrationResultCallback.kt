package features.onboarding

import androidx.lifecycle.viewModelScope
import app.callbacks8.StateChangeListener
import kotlinx.coroutines.launch

/**
 * Receives the account server's answer to a registration (code, success) and hands it to the
 * register screen: errors and analytics through [TryRegisterContinuation], then [onResult].
 */
class RegistrationResultCallback(
    private val viewModel: AccountViewModel,
    private val onResult: (Boolean) -> Any?,
) : StateChangeListener {
    override fun onStateChanged(oldState: Int, isDuringCall: Boolean) {
        viewModel.viewModelScope.launch {
            TryRegisterContinuation(isDuringCall, viewModel, oldState, onResult)()
        }
    }
}
