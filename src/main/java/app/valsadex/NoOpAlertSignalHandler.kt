/*
 * Provides an alert-signal callback that ignores every screen, enabled flag and signal type it is
 * given.
 */
package app.valsadex

import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens

class NoOpAlertSignalHandler : (SignalScreens, Boolean, AlertSignalTypes) -> Unit {
	override fun invoke(screen: SignalScreens, enabled: Boolean, signalType: AlertSignalTypes) {
		// No implementation required
	}
}
