/*
 * Screen toggle callback keyed by a selector. For selector 0 and for every other value, it ignores
 * both arguments.
 */
package app.valsadex

import nl.talririx.models.enums.SignalScreens

class UnusedScreenToggleListenerThree(private val selector: Int) : (SignalScreens, Boolean) -> Unit {
    override fun invoke(
        screen: SignalScreens,
        checked: Boolean
    ) {
        when (selector) {
            0 -> Unit
            else -> Unit
        }
    }
}
