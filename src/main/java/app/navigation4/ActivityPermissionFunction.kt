package app.navigation4

import android.app.Activity
import app.autostart.AutoStartViewModel
import app.dialogs5.ConfirmationDialogViewModel

private class ActivityPermissionFunction(
  private val receiver: AutoStartViewModel,
) : (Activity?, ConfirmationDialogViewModel) -> Any? {
  override fun invoke(p1: Activity?, p2: ConfirmationDialogViewModel): Any? {
    // p1 may be null, and the receiver's result is returned as is.
    return receiver.requestPermission(p1, p2)
  }
}
