/*
 * Provides a screen-toggle callback that takes a screen and a flag and does nothing.
 */
package app.valsadex

import nl.talririx.models.enums.SignalScreens

class NoOpSignalScreenHandler : (SignalScreens, Boolean) -> Unit {
	override fun invoke(screen: SignalScreens, enabled: Boolean) {
		// No implementation required
	}
}
