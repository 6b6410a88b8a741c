/*
 * Sets the hosting activity's navigation bar to a given color when used as a DisposableEffect
 * body, then hands that activity to NavigationBarRestoreEffect for disposal. When no activity is
 * found, nothing is colored, but the restore effect is still built with null.
 */
package app.ui.windowinsets

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import bottomsheet.findActivity

class NavigationBarColorEffect(
    private val context: Context,
    private val color: Color
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val activity = context.findActivity()
        activity?.let {
            activity.window.navigationBarColor = color.toArgb()
        }
        return NavigationBarRestoreEffect(activity)
    }
}
