/*
 * Pairs the pop effect's total duration, two seconds by default, with its particle settings.
 */
package app.ui.curve

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

data class PopEffectConfig(
  val duration: Duration = 2.seconds,
  val particleConfig: ParticleConfig = ParticleConfig(),
)
