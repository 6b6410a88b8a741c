/*
 * Each call ignores the Boolean and starts DebugModeChangedCoroutine in the view model's
 * viewModelScope, so the work ends when that scope is cancelled.
 */
package settings.general

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SettingsViewModelLauncher(private val receiver: SettingsHomeViewModel) : Function1<Boolean, Unit> {
    override fun invoke(isDebugMode: Boolean) {
        receiver.viewModelScope.launch {
            DebugModeChangedCoroutine(receiver)
        }
    }
}
