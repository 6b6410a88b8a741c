/*
 * Paints a vector image with animated position, rotation and scale into a DrawScope, and the class
 * itself serves as the draw lambda. The steps run in a fixed order: translate, then rotate, then
 * draw. Each step is undone in a finally block, so later drawing in the same scope sees the
 * original canvas state.
 */
package app.compose.lambdas

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter

class AnimatedPainterDraw(
    val offsetX: Animatable<Float, AnimationVector1D>,
    val offsetY: Animatable<Float, AnimationVector1D>,
    val rotation: Animatable<Float, AnimationVector1D>,
    val scale: Animatable<Float, AnimationVector1D>,
    val imageVector: ImageVector,
    val painter: VectorPainter
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // Nothing is drawn unless the offsetX animation is running, even if the other animations
        // are running.
        if (offsetX.isRunning) {
            scope.drawContext.canvas
            val floatValue = offsetX.value
            val floatValue1 = offsetY.value
            scope.drawContext.transform.translate(floatValue, floatValue1)
            try {
                val floatValue2 = rotation.value
                // The rotation pivot is the top-center of the scaled image: a defaultWidth of 24dp
                // at density 2 is 48px, times scale 1.5 is 72px, and half of that gives x = 36.
                val pivot = Offset(scale.value * with(scope) { imageVector.defaultWidth.toPx() } / 2, 0.0F)
                val drawContext = scope.drawContext
                val size = drawContext.size
                drawContext.canvas.save()
                try {
                    drawContext.transform.rotate(floatValue2, pivot)
                    with(painter) {
                        scope.draw(
                            Size(
                                painter.intrinsicSize.width * scale.value,
                                painter.intrinsicSize.height * scale.value
                            )
                        )
                    }
                } finally {
                    drawContext.canvas.restore()
                    drawContext.size = size
                }
            } finally {
                scope.drawContext.transform.translate(-floatValue, -floatValue1)
            }
        }
    }
}
