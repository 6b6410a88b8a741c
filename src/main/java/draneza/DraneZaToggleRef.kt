/*
 * Wraps toggleAvgSpeed as a Boolean callback: each call launches a coroutine in the view model's
 * viewModelScope, passing the flag on.
 */
package draneza

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import settings.warnings.WarningsSettingsViewModel

class DraneZaToggleRef(
    private val receiver: WarningsSettingsViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        receiver.viewModelScope.launch {
            receiver.toggleAvgSpeed(enabled)
        }
    }
}
