/*
 * A callback taking a screen, a flag and alert signal types; its invoke ignores every argument.
 */
package draneza

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens

class NoOpScreenAndTypesHandler : (SignalScreens, Boolean, AlertSignalTypes) -> Unit {
    override fun invoke(screen: SignalScreens, enabled: Boolean, types: AlertSignalTypes) {}
}
