/*
 * Implements the (SignalScreens, Boolean) -> Unit callback type, so an instance fits parameters
 * such as onToggleWarning. The index value picks the branch taken in invoke.
 */
package app.settings.warnings

import nl.talririx.models.enums.SignalScreens

// Neither variant acts on its arguments.
class SignalScreenHandler(@JvmField val index: Int) :
    Function2<SignalScreens, Boolean, Unit> {
    override fun invoke(signalScreens: SignalScreens, bool: Boolean) {
        when (index) {
            0 -> {
            }
            else -> {

            }
        }
    }
}
