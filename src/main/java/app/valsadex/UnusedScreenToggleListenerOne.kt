package app.valsadex

import nl.talririx.models.enums.SignalScreens

/**
 * Screen toggle callback that ignores its arguments for every selector.
 */
class UnusedScreenToggleListenerOne(private val selector: Int) : (SignalScreens, Boolean) -> Unit {
    override fun invoke(
        screen: SignalScreens,
        checked: Boolean
    ) {
        // Both branches return Unit; selector is stored but changes no behaviour.
        when (selector) {
            0 -> Unit
            else -> Unit
        }
    }
}
