/*
 * Screen toggle callback that accepts a screen and a checked flag and does nothing.
 */
package app.valsadex

import nl.talririx.models.enums.SignalScreens

class NoOpScreenToggleListener : (SignalScreens, Boolean) -> Unit {
    override fun invoke(
        screen: SignalScreens,
        checked: Boolean
    ) = Unit
}
