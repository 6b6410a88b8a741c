/*
 * Mutable per-particle record. Constructor values fix the start and physics parameters, while the
 * body fields hold running state that starts at zero velocity, spin and frame count, alpha 255 and
 * alive.
 */
package particles2

import geometry.ParticleShape
import geometry.Vector2

class ParticleState(
    val position: Vector2,
    val color: Int,
    val startSize: Float,
    val startRotation: Float,
    val shape: ParticleShape,
    var lifetime: Long,
    val fixed: Boolean,
    val acceleration: Vector2,
    val damping: Float,
    val spin: Float,
    val sizeGrowth: Float,
    val alphaDecay: Float
) {
    var currentScale: Float = startSize
    var currentSize = 0f
    val velocity = Vector2(0f, 0f)
    var currentSpin = 0f
    var elapsedFrames = 0
    var speedLimit = 60f
    val gravity = Vector2(0f, 0.02f)
    var alpha = 255
    var alive = true
}
