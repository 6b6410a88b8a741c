/*
 * Reacts to lifecycle events of the auto-start screen: ON_CREATE records a screen view, ON_RESUME
 * asks the view model to run its check with the dialog model, and every other event does nothing.
 */
package app.navigation4

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.autostart.AutoStartViewModel
import app.dialogs5.ConfirmationDialogViewModel
import text.Analytics

private class LifecycleEventHandler(
  private val viewModel: AutoStartViewModel,
  private val permissionHelper: ConfirmationDialogViewModel,
  private val context: Context,
) : Function1<Lifecycle.Event, Unit> {
  override fun invoke(p1: Lifecycle.Event) {
    when (p1) {
      Lifecycle.Event.ON_CREATE -> Analytics.trackScreen(context, "settings_auto_start_screen")
      // This runs on each resume, so coming back to the screen runs the check again.
      Lifecycle.Event.ON_RESUME -> viewModel.onResumeCheck(permissionHelper)
      else -> Unit
    }
  }
}
