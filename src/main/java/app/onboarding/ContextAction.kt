/*
 * Runs the action chosen by kind. Kind 0 shows a "Sign in" toast. Any other kind launches
 * sendDetail on the main dispatcher and finishes the context, which must be an Activity.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.profile.ParkingEntrySender

class ContextAction(
  private val context: Context,
  private val kind: Int,
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> Toast.makeText(context, "Sign in", Toast.LENGTH_SHORT).show()
      else -> {
        CoroutineLauncher.launch(Dispatchers.Main) { ParkingEntrySender().sendDetail() }
        (context as Activity).finish()
      }
    }
  }
}
