/*
 * Resets the countdown shared with the progress coroutines, but only while running is true. It
 * snaps the animation to zero, restores remaining to the full duration and clears running.
 */
package app.ui.buttons

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal class ProgressResetCoroutine(
    private val running: MutableState<Boolean>,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val duration: Duration,
    private val progress: MutableFloatState,
    private val remaining: MutableState<Duration>
) {
    suspend fun run(): Unit {
        if (!running.value) {
        } else {
            animatable.snapTo(0F);
            // Progress restarts at one second's share of the duration, for example 0.1 for a
            // duration of 10 s.
            progress.floatValue = ((1.seconds / duration).toFloat())
            remaining.value = duration
            running.value = false
        }
    }

}
