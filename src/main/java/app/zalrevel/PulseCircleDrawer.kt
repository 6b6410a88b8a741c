/*
 * Draws one circle in the given color, taking its radius and alpha from two animatables.
 */
package app.zalrevel

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class PulseCircleDrawer(
    private val color: Color,
    private val radius: Animatable<Float, *>,
    private val alpha: Animatable<Float, *>
) : (DrawScope) -> Unit {
    /**
     * The values are read at draw time, so each redraw shows the animations' current state.
     */
    override fun invoke(scope: DrawScope) = with(scope) {
        drawCircle(
            color = color,
            radius = radius.value,
            alpha = alpha.value
        )
    }
}
