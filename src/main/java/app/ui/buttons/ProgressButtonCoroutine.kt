/*
 * Moves a countdown progress bar forward by one tick. run launches a timer step and an animation
 * step as sibling coroutines in the caller's scope. The two steps share the progress state. The
 * timer writes the fraction of the duration that will have elapsed once the current second ends,
 * then decrements remaining. The animation moves the Animatable toward whatever progress holds
 * when it reads it. Each run covers at most one second, so further steps need further calls.
 */
package app.ui.buttons

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.dialogs3.keyframesDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal class ProgressButtonCoroutine(
    private val duration: Duration,
    private val onFinished: () -> Unit,
    private val remaining: MutableState<Duration>,
    private val progress: MutableFloatState,
    private val animatable: Animatable<Float, AnimationVector1D>
) {
    suspend fun CoroutineScope.run(): Unit {
        launch { ProgressTimerCoroutine(
            duration = duration,
            onFinished = onFinished,
            remaining = remaining,
            progress = progress
        ).run() }
        launch { ProgressAnimationCoroutine(
            animatable = animatable,
            progress = progress
        ).run() }
    }

    internal class ProgressTimerCoroutine(
        private val duration: Duration,
        private val onFinished: () -> Unit,
        private val remaining: MutableState<Duration>,
        private val progress: MutableFloatState
    ) {
        suspend fun run(): Unit {
            // At zero or below, remaining is left as it is and only onFinished is called.
            if (remaining.value <= 0.seconds) {
                onFinished()
            } else {
                // Fraction elapsed once this second ends: a duration of 10 s with 4 s remaining
                // gives (10 - 3) / 10 = 0.7.
                progress.floatValue =
                    (((duration - (remaining.value - 1.seconds)) / duration).toFloat())
                // The one-second wait comes before the decrement, so remaining drops only after
                // the progress for that second has been published.
                delay(1000L)
                remaining.value = (remaining.value - 1.seconds)
            }
        }
    }

    internal class ProgressAnimationCoroutine(
        private val animatable: Animatable<Float, AnimationVector1D>,
        private val progress: MutableFloatState
    ) {
        suspend fun run(): Unit {
            animatable.animateTo(
                targetValue = progress.floatValue,
                animationSpec = keyframes(keyframesDuration)
            );
        }
    }

}
