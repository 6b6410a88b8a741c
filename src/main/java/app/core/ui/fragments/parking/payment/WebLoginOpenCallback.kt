package app.core.ui.fragments.parking.payment

import app.dialogs6.ConfirmationDialog

/**
 * Told whether the parking website opened for adding a credit card: the confirmation dialog that
 * asked for it closes either way. [action] is the dialog action that started the web login.
 */
class WebLoginOpenCallback(
    private val action: Any,
    private val dialog: ConfirmationDialog,
) : (Boolean) -> Unit {
    override fun invoke(opened: Boolean) {
        dialog.dismiss()
    }
}
