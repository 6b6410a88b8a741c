/*
 * Starts toggleVmsEnabledCoroutine in the view model's scope with the new flag, so invoke returns
 * at once and the work is cancelled when the view model is cleared.
 */
package app.navigation4

import androidx.lifecycle.viewModelScope
import settings.warnings.toggleVmsEnabledCoroutine
import settings.warnings.WarningsSettingsViewModel
import kotlinx.coroutines.launch

private class ScreenLaunchAction(
  private val receiver: WarningsSettingsViewModel,
) : (Boolean) -> Unit {
  /**
   * The kind argument is ignored.
   */
  constructor(receiver: WarningsSettingsViewModel, kind: Int) : this(receiver)
  override fun invoke(p1: Boolean) {
    receiver.viewModelScope.launch { toggleVmsEnabledCoroutine(receiver, p1) }
  }
}
