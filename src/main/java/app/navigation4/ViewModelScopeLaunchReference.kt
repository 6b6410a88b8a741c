/*
 * Runs toggleVriEnabledCoroutine with the given flag in a coroutine launched in the view model's
 * scope.
 */
package app.navigation4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import settings.warnings.toggleVriEnabledCoroutine
import settings.warnings.WarningsSettingsViewModel

class ViewModelScopeLaunchReference(
    private val viewModel: WarningsSettingsViewModel
) : Function1<Boolean, Unit> {
    /**
     * Only receiver is used, and it must be a WarningsSettingsViewModel.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as WarningsSettingsViewModel)
    override fun invoke(shouldEnable: Boolean) {
        // invoke does not wait for the launched job to finish, and viewModelScope cancels the job
        // when the view model is cleared.
        viewModel.viewModelScope.launch {
            toggleVriEnabledCoroutine(viewModel = viewModel, enabled = shouldEnable)
        }
    }
}
