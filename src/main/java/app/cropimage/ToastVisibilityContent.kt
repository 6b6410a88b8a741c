/*
 * Draws the current banner message inside an animated-visibility block, and draws nothing while
 * the state holds null.
 */
package app.cropimage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.components.Banner

class ToastVisibilityContent(
    private val state: State<Banner.Message?>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        state.value?.Content()
    }
}
