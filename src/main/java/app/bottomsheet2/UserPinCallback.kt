/*
 * Binds a fixed pin and confirm selection view model into a one-argument callback that passes that
 * stored pin to onPinSelected.
 */
package app.bottomsheet2

import app.dialogs5.UserPinConfirmSelectionViewModel
import nl.talririx.fmcore.models.enums.UserPin

class UserPinCallback(
    private val handler: UserPinViewModel,
    private val pin: UserPin,
    private val scope: UserPinConfirmSelectionViewModel
) : (UserPin) -> Unit {

    override fun invoke(p1: UserPin) {
        handler.onPinSelected(pin, scope)
    }
}
