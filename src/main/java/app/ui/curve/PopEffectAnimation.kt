/*
 * Animates the color held by animatable toward the theme's primary surface color, using a spline
 * keyframe spec whose length is read from state each time animate runs.
 */
package app.ui.curve

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.keyframesWithSpline
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.theme.ColorTheme
import kotlin.time.Duration

class PopEffectAnimation(
  private val animatable: Animatable<Color, AnimationVector4D>,
  private val colors: ColorTheme,
  private val state: MutableState<Duration>,
) {
  suspend fun animate() {
    val i = colors.surfaceColors.primary
    animatable.animateTo(i, keyframesWithSpline {
      // Whole milliseconds are truncated to Int, and the last keyframe pins the target color at
      // the end.
      durationMillis = state.value.inWholeMilliseconds.toInt()
      colors.surfaceColors.primary at durationMillis
    }, Color.White)
  }
}
