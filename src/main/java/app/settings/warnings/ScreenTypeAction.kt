/*
 * A three-argument signal handler whose body does nothing for every kind, so it fits any
 * (SignalScreens, Boolean, AlertSignalTypes) callback slot without acting.
 */
package app.settings.warnings

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens

class ScreenTypeAction(val kind: Int) : (SignalScreens, Boolean, AlertSignalTypes) -> Unit {
    override fun invoke(p1: SignalScreens, p2: Boolean, p3: AlertSignalTypes) {
        // Both kinds ignore their arguments.
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }
}
