package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

/**
 * Same forwarding as SignalScreenSetFunction, but the view model is publicly readable.
 */
class SignalScreenSetReference(
    val warningsSettingsViewModel: WarningsSettingsViewModel
) : (SignalScreens) -> Unit {

    override fun invoke(signal: SignalScreens) {
        warningsSettingsViewModel.playTestSound(signal)
    }
}
