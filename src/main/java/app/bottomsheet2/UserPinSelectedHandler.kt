/*
 * When called, forwards the pin and callback fixed at construction to owner.onPinSelected.
 */
package app.bottomsheet2

import app.dialogs5.UserPinConfirmSelectionViewModel
import nl.talririx.fmcore.models.enums.UserPin

class UserPinSelectedHandler(private val owner: UserPinViewModel, private val pin: UserPin, private val callback: UserPinConfirmSelectionViewModel) : Function1<UserPin, Unit> {


    /**
     * The it argument is ignored; the pin passed on is always the captured one.
     */
    override fun invoke(it: UserPin) {
        this.owner.onPinSelected(this.pin, this.callback)
    }
}
