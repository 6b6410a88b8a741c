/*
 * Same shape as NoOpScreenToggle: a screen-and-flag callback that does nothing.
 */
package draneza

import nl.talririx.models.enums.SignalScreens

class NoOpScreenToggleOther : (SignalScreens, Boolean) -> Unit {
    override fun invoke(screen: SignalScreens, enabled: Boolean) {}
}
