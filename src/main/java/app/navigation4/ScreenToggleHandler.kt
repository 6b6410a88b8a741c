/*
 * One untyped two-argument function that serves two view models, chosen by arity.
 */
package app.navigation4

import androidx.lifecycle.ViewModel
import app.countries.Country2
import app.features.shared.LicensePlate4411ViewModel
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

class ScreenToggleHandler(
  private val viewModel: ViewModel,
  val arity: Int,
) : Function2<Any?, Any?, Unit> {
  override fun invoke(p1: Any?, p2: Any?) {
    // Arity 0 treats the view model as WarningsSettingsViewModel and the arguments as a screen and
    // a flag for playTestSound, while any other arity validates a plate string with a Country2. If
    // the types do not match, the casts throw ClassCastException.
    when (arity) {
      0 -> (viewModel as WarningsSettingsViewModel).playTestSound(p1 as SignalScreens, p2 as Boolean)
      else -> (viewModel as LicensePlate4411ViewModel).validateLicensePlate(p1 as String, p2 as Country2)
    }
  }
}
