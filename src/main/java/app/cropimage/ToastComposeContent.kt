/*
 * Renders the shared banner message as Compose content: it collects the banner's message flow,
 * found through the host view's context, as state and hands that state to ToastContent, with
 * density kept and font scale pinned to 1.
 */
package app.cropimage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.ui.components.Banner

class ToastComposeContent(
    private val composeView: ComposeView,
) {
    @Composable
    operator fun invoke() {
        val context = composeView.context
        // collectAsState with no initial value takes its starting value from the flow and
        // recomposes on every new message.
        val state = Banner.getInstance(context).message.collectAsState()
        // Keep the current density but ignore the system font scale
        CompositionLocalProvider(
            LocalDensity provides Density(LocalDensity.current.density, 1f)
        ) {
            ToastContent(state)()
        }
    }
}
