/*
 * A screen toggle handler whose body has no effect for any kind, fitting any (SignalScreens,
 * Boolean) callback slot.
 */
package app.settings.warnings

import nl.talririx.models.enums.SignalScreens

class ScreenToggleAction(val kind: Int) : (SignalScreens, Boolean) -> Unit {
    override fun invoke(p1: SignalScreens, p2: Boolean) {
        // Both kinds ignore their arguments.
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }
}
