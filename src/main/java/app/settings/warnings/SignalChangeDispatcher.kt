/*
 * Turns one (active, signal) event into three calls, all for the maximum-speed screen: the warning
 * toggle, then the signal change with selected fixed to true, then sound, which is true only for
 * LOUD.
 */
package app.settings.warnings

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens

class SignalChangeDispatcher(
    val onWarningToggled: (SignalScreens, Boolean) -> Unit,
    val onSoundToggled: (SignalScreens, Boolean) -> Unit,
    val onSignalChanged: (SignalScreens, Boolean, AlertSignalTypes) -> Unit
) : (Boolean, AlertSignalTypes) -> Unit {
    override fun invoke(isActive: Boolean, signal: AlertSignalTypes) {
        val screen = SignalScreens.MAXIMUM_SPEED
        onWarningToggled(screen, isActive)
        onSignalChanged(screen, true, signal)
        val useVoice = signal == AlertSignalTypes.LOUD
        onSoundToggled(screen, useVoice)
    }
}
