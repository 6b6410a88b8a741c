/*
 * Plays the landing intro in order: the alpha fades to fully opaque over one second, then a
 * one-second pause, and only after both suspend calls finish are the visible and expanded flags
 * set.
 */
package app.onboarding.landing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

suspend fun LandingIntroEffect(
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
    visibleState: MutableState<Boolean>,
    expandedState: MutableState<Boolean>
) {
    // Duration 1 second.
    alphaAnimatable.animateTo(1f, tween(1000))

    // Delay 1 second.
    delay(1.seconds)

    visibleState.value = true

    expandedState.value = true
}
