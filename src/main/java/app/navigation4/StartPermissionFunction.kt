/*
 * Function value that starts the auto-start view model's permission check with the given dialog
 * model.
 */
package app.navigation4

import app.autostart.AutoStartViewModel
import app.dialogs5.ConfirmationDialogViewModel

private class StartPermissionFunction(
  private val receiver: AutoStartViewModel,
) : (ConfirmationDialogViewModel) -> Unit {
    /**
     * Keeps only receiver and casts it, so a receiver of any other type throws ClassCastException.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as AutoStartViewModel)
  override fun invoke(p1: ConfirmationDialogViewModel) {
    receiver.startPermissionCheck(p1)
  }
}
