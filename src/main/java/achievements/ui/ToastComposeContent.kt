/*
 * Shows the shared Banner's current message as an animated toast. The message flow is collected as
 * Compose state, so each new message recomposes the toast.
 */
package achievements.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import app.ui.components.Banner

class ToastComposeContent(private val composeView: ComposeView) {
    @Composable
    operator fun invoke() {
        val context = composeView.context
        val toast = Banner.getInstance(context).messages.collectAsState()
        // Font scale is pinned to 1 while screen density is kept, so toast text ignores system
        // font scaling.
        val density = androidx.compose.ui.unit.Density(LocalDensity.current.density, 1.0f)
        CompositionLocalProvider(LocalDensity provides density) {
            ToastAnimation(toast)
        }
    }
}
