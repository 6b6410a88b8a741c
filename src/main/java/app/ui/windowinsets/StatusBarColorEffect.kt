/*
 * Sets the hosting activity's status bar to a given color when used as a DisposableEffect body,
 * then returns a StatusBarRestoreEffect for that activity. If the context has no activity, no
 * color is set and null is passed on.
 */
package app.ui.windowinsets

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import bottomsheet.findActivity

class StatusBarColorEffect(
    private val context: Context,
    private val color: Color
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val activity = context.findActivity()
        activity?.let {
            activity.window.statusBarColor = color.toArgb()
        }
        return StatusBarRestoreEffect(activity)
    }
}
