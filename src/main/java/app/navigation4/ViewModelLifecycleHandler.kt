/*
 * One untyped two-argument function that serves two view models, chosen by arity.
 */
package app.navigation4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dash.DashViewModel
import app.dash.UpdateUiAction
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel
import kotlinx.coroutines.launch

private class ViewModelLifecycleHandler(
  private val viewModel: ViewModel,
  val arity: Int,
) : Function2<Any?, Any?, Unit> {
  override fun invoke(p1: Any?, p2: Any?) {
    // Arity 0 plays the warnings test sound for a screen and flag. Any other arity ignores p1 and
    // reads p2 as a lifecycle event; on ON_RESUME it launches UpdateUiAction in the dash view
    // model's scope with a null second argument, and any other event does nothing. A wrong view
    // model or argument type throws ClassCastException.
    when (arity) {
      0 -> (viewModel as WarningsSettingsViewModel).playTestSound(p1 as SignalScreens, p2 as Boolean)
      else -> when (p2 as Lifecycle.Event) {
        Lifecycle.Event.ON_RESUME -> (viewModel as DashViewModel).viewModelScope.launch(block = UpdateUiAction(viewModel, null))
        else -> Unit
      }
    }
  }
}
