/*
 * Starts endless heart animations after a delay. The function suspends only for that delay, then
 * launches five child coroutines in the receiver scope and returns without waiting for them. Each
 * child drives one caller-owned Animatable with an infinite tween, so none ends on its own; each
 * runs until cancelled.
 */
package app.compose.lambdas

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import app.util.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits for [delayMillis], then starts all looping heart animations in parallel.
 */
suspend fun CoroutineScope.HeartAnimationRunner(
    delayMillis: Long,
    offsetX: Animatable<Float, AnimationVector1D>,
    size: Animatable<Float, AnimationVector1D>,
    small: Boolean,
    context: Context,
    tilt: Animatable<Float, AnimationVector1D>,
    scale: Animatable<Float, AnimationVector1D>,
    drift: Animatable<Float, AnimationVector1D>,
) {
    // Waits once only; the repeating cycles never wait again, so this staggers the start rather
    // than each loop.
    delay(delayMillis)


    launch {
        // Restart mode jumps back to the value offsetX had when this call began, then slides
        // linearly to -100f over 16 seconds.
        offsetX.animateTo(
            targetValue = -100f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 16_000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )
    }


    launch {
        // small=true gives 30, false gives 65; the Int is passed through dpToPx before animating.
        val target = if (small) 30 else 65
        // Reverse mode swings between the starting size and the target, taking 2 seconds each way.
        size.animateTo(
            targetValue = dpToPx(target),
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 2_000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
    }


    launch {
        // Small hearts tilt toward -20 and large ones toward 20.
        val rotationTarget = if (small) -20f else 20f
        tilt.animateTo(
            targetValue = rotationTarget,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 2_000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
    }


    launch {
        scale.animateTo(
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 16_000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )
    }

    // Shares the 16-second restart cycle with offsetX and scale, so all three loop together.
    launch {
        drift.animateTo(
            targetValue = (-0.15f),
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 16_000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )
    }

}
