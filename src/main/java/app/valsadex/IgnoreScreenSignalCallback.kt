/*
 * Implements the three-argument sound-toggle callback type with a body that ignores every
 * argument.
 */
package app.valsadex

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens

class IgnoreScreenSignalCallback : (SignalScreens, Boolean, AlertSignalTypes) -> Unit {
    override fun invoke(screen: SignalScreens, enabled: Boolean, signalType: AlertSignalTypes) { }
}
