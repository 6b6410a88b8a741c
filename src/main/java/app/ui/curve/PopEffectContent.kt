/*
 * Draws a burst of particles and a color overlay driven by progress, then shows content scaled and
 * faded by the same progress. Particle positions and radii are generated once and drawn by
 * PopParticlesDraw on one canvas. A second canvas fills the box with the animatable color at an
 * opacity equal to progress.
 */
package app.ui.curve

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import kotlin.random.Random
import util.random.nextFloat

@Composable
fun BoxWithConstraintsScope.PopEffectContent(
  config: PopEffectConfig,
  colorAnimatable: Animatable<Color, AnimationVector4D>,
  progress: State<Float>,
  countState: MutableIntState,
  random: Random,
  angles: MutableState<List<Float>>,
  content: @Composable BoxScope.() -> Unit
) {
  val density = LocalDensity.current
  // The smaller side sets the base outward distance, so the burst fits both width and height.
  val minConstraint = min(maxWidth, maxHeight)
  val defaultX = with(density) { minConstraint.toPx() }
  val defaultRadius = with(density) { config.particleConfig.size.toPx() }
  // These are remembered without keys, so they are built once. Later changes to countState do not
  // rebuild them. The range 0..count is inclusive, so a count of 20 gives 21 entries.
  val offsets = remember {
    mutableStateOf(
      (0..countState.intValue).map {
        // With defaultX at 300px, x falls between 150 and 315px, and y is a jitter of -10 to 10
        // dp.
        val x = random.nextFloat(0.5f..1.05f) * defaultX
        val y = (-10..10).random(random)
        Offset(x, with(density) { y.dp.toPx() })
      })
  }
  val radii = remember {
    mutableStateOf(
      (0..countState.intValue).map {
        // With the defaults, each radius is 0.95 to 1.2 times 3dp.
        random.nextFloat(config.particleConfig.sizeVariance) * defaultRadius
      })
  }
  // Both points read progress.value during composition, so they are recomputed whenever progress
  // changes.
  val centerOffset = Offset(CubicBezierOffset.cubicBezierPoint(progress.value, Offset(0.32f, 0f).packedValue, Offset(0.67f, 0f).packedValue))
  val endOffset = Offset(CubicBezierOffset.cubicBezierPoint(progress.value, Offset(1f, 1f).packedValue, Offset(1f, 1f).packedValue))
  Canvas(
    modifier = Modifier
      .matchParentSize(),
    onDraw = remember(centerOffset, defaultX, endOffset, colorAnimatable, defaultRadius) {
      PopParticlesDraw(
        countState, angles, centerOffset, defaultX, endOffset, offsets, colorAnimatable, defaultRadius, radii
      )
    }
  )
  Canvas(
    modifier = Modifier
      .matchParentSize()
    ,
    onDraw = remember<DrawScope.() -> Unit>(progress, colorAnimatable) {
      {
        // The overlay is transparent at progress 0 and fully opaque at 1.
        drawRect(colorAnimatable.value.copy(alpha = progress.value))
      }
    }
  )
  Box(
    contentAlignment = Alignment.Center,
    modifier = Modifier
      .scale(endOffset.y)
      .alpha(endOffset.y)
  ) {
    content()
  }
}
