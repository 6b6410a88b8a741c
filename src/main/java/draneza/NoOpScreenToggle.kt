/*
 * A (SignalScreens, Boolean) callback whose invoke ignores both arguments entirely.
 */
package draneza

import nl.talririx.models.enums.SignalScreens

class NoOpScreenToggle : (SignalScreens, Boolean) -> Unit {
    override fun invoke(screen: SignalScreens, enabled: Boolean) {}
}
