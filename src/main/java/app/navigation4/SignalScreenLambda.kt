package app.navigation4

import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

/**
 * Lets a test-sound action fill a (SignalScreens, Boolean) -> Unit parameter shaped like the
 * enable toggle.
 */
class SignalScreenLambda(
    val warningsSettingsViewModel: WarningsSettingsViewModel
): (SignalScreens, Boolean) -> Unit
{
    // The toggle value is ignored; the test sound is always played with false.
    override fun invoke(signalScreen: SignalScreens, boolValue: Boolean) {
        warningsSettingsViewModel.playTestSound(signalScreen, false)
    }
}
