/*
 * A three-argument signal callback with an empty body, so any screen, flag or signal passed in is
 * ignored.
 */
package app.settings.warnings

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens

class UnusedSignalCallback : (SignalScreens, Boolean, AlertSignalTypes) -> Unit {
    override fun invoke(p1: SignalScreens, p2: Boolean, p3: AlertSignalTypes) {}
}
