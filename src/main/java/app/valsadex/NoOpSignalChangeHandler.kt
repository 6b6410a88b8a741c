/*
 * Implements the three-argument signal-change callback type with an invoke that ignores the
 * screen, the flag and the signal type.
 */
package app.valsadex

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens

class NoOpSignalChangeHandler: (SignalScreens, Boolean, AlertSignalTypes) -> Unit {
    override fun invoke(
        p1: SignalScreens,
        p2: Boolean,
        p3: AlertSignalTypes
    ) {
        //NOOP
    }
}
