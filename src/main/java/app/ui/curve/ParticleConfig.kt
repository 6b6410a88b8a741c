/*
 * Holds the tunable particle settings: base dot size, size and angle multiplier ranges, and
 * particle count.
 */
package app.ui.curve

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ParticleConfig(
  val size: Dp = 3.dp,
  val sizeVariance: ClosedFloatingPointRange<Float> = 0.95f..1.2f,
  val count: Int = 20,
  val angleVariance: ClosedFloatingPointRange<Float> = 0.95f..1.05f,
)
