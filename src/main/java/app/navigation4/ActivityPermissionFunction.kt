/*
 * Adapts AutoStartViewModel.requestPermission into a two-argument function value, passing a
 * possibly null activity and a dialog model through and returning whatever that call returns.
 */
package app.navigation4

import android.app.Activity
import app.autostart.AutoStartViewModel
import app.dialogs5.ConfirmationDialogViewModel

private class ActivityPermissionFunction(
  private val receiver: AutoStartViewModel,
) : (Activity?, ConfirmationDialogViewModel) -> Any? {
    /**
     * Only receiver is used; the other arguments are ignored, and a receiver that is not an
     * AutoStartViewModel throws ClassCastException.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String?, signature: String?, flags: Int) : this(receiver as AutoStartViewModel)
  override fun invoke(p1: Activity?, p2: ConfirmationDialogViewModel): Any? {
    return receiver.requestPermission(p1, p2)
  }
}
