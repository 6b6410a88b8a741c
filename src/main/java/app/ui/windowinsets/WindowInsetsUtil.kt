package app.ui.windowinsets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Kotlin form of the compiled WindowInsetsUtil.java (which stays out of the build as its second
 * copy): sets the window's bar colour while the call is in composition and restores it after.
 */
object WindowInsetsUtil {

    /** The effect is rebuilt only when the context or the colour changes; it restarts each time. */
    @Composable
    fun StatusBarColor(color: Color) {
        val context = LocalContext.current
        val effect = remember(context, color) { StatusBarColorEffect(context, color) }
        DisposableEffect(effect, effect)
    }

    /** Mirror of [StatusBarColor] for the navigation bar. */
    @Composable
    fun NavigationBarColor(color: Color) {
        val context = LocalContext.current
        val effect = remember(context, color) { NavigationBarColorEffect(context, color) }
        DisposableEffect(effect, effect)
    }
}
