/*
 * Draws the banner message held in the state inside an animated-visibility block, or nothing while
 * the state is null.
 */
package nl.talririx.controllers.activities.fuel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.components.Banner

class AnimatedStateContent(
    private val contentState: State<Banner.Message?>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Reading value here makes this block recompose when the message changes.
        val brush = contentState.value
        brush?.Content()
    }
}
