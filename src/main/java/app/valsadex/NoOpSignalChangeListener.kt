/*
 * A callback of type (SignalScreens, Boolean, AlertSignalTypes) -> Unit whose invoke discards all
 * three arguments and returns without doing anything.
 */
package app.valsadex

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens

class NoOpSignalChangeListener: (SignalScreens, Boolean, AlertSignalTypes) -> Unit {
    override fun invoke(
        p1: SignalScreens,
        p2: Boolean,
        p3: AlertSignalTypes
    ) {
        //NO OP
    }
}
