/*
 * A screen callback that does nothing for any kind, usable wherever a (SignalScreens, Boolean)
 * handler is required.
 */
package app.settings.warnings

import nl.talririx.models.enums.SignalScreens

class ScreenNoOpAction(val kind: Int) : (SignalScreens, Boolean) -> Unit {
    override fun invoke(p1: SignalScreens, p2: Boolean) {
        // Both kinds ignore their arguments.
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }
}
