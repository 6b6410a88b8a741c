/*
 * Draws each particle as a circle rotated about the canvas center and pushed outward along its
 * rotated axis. Missing per-index values fall back: the angle spreads evenly by index, the
 * position to defaultX and zero, and the radius to defaultRadius.
 */
package app.ui.curve

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform

class PopParticlesDraw(
  private val particleCountState: MutableIntState,
  private val angles: MutableState<List<Float>>,
  private val center: Offset,
  private val defaultX: Float,
  private val offsetScale: Offset,
  private val offsets: MutableState<List<Offset>>,
  private val color: Animatable<Color, AnimationVector4D>,
  private val defaultRadius: Float,
  private val radii: MutableState<List<Float>>,
) : (DrawScope) -> Unit {
  override operator fun invoke(scope: DrawScope) {
    (0..particleCountState.intValue).forEach { i ->
      val rotation = angles.value.getOrNull(i) ?: (i.toFloat() / particleCountState.intValue) * 360f
      scope.withTransform({
        rotate(degrees = rotation, pivot = scope.center)
      }) {
        val offset = offsets.value.getOrNull(i).let {
          // x grows with center.y, so the particles move outward, and the y jitter scales with
          // offsetScale.y.
          Offset(center.y * (it?.x ?: defaultX), (it?.y ?: 0f) * offsetScale.y)
        }
        translate(offset.x, offset.y) {
          // drawCircle defaults to the canvas center, so the translation shifts each dot from
          // there, and alpha fades as center.y rises.
          drawCircle(color.value.copy(alpha = 1 - center.y), radii.value.getOrNull(i) ?: defaultRadius)
        }
      }
    }
  }
}
