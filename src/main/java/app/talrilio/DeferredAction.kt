package app.talrilio

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.navigation.NavHostController

import app.features.shared.Activate4411ViewModel
import car.maprenderer.DeferredAction as NavigationAction
import settings.warnings.WarningsSettingsViewModel

import nl.talririx.models.enums.SignalScreens
import nl.talririx.R

/**
 * Click action that runs one of several fixed operations, selected by [kind].
 *
 * Kind 1 copies the crash ID given in [second] to the clipboard.
 */
class DeferredAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
  override fun invoke() {
    when (kind) {
      // Passes the captured item to the click callback.
      0 -> (first as (FabItem) -> Any?).invoke(second as FabItem)
      1 -> {
        val context = first as Context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("CrashID", second as String))
        Toast.makeText(context, context.getString(R.string.crash_id_copied), Toast.LENGTH_LONG).show()
      }
      2 -> {
        val screen = (second as WarningsSettingsViewModel.BasicWarningUIState).screen
        (first as (SignalScreens) -> Any?).invoke(screen)
      }
      else -> {
        // Any kind other than 0 to 2 sends the activation SMS (untracked) and then opens the code
        // entry (the navigation action's last kind).
        val action = NavigationAction(second as NavHostController, 10)
        (first as Activate4411ViewModel).onSentSMS(false, action::invoke)
      }
    }
  }
}
