/*
 * Gives column content a fraction that cycles between the ends of range while pulsing and settles
 * at 1 once the pulse ends. The pulsing flag starts as enabled, is reset whenever enabled changes,
 * and is cleared by an effect after delayMillis.
 */
package app.ui.curve

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import kotlin.time.Duration

@Composable
@JvmName("PulseAnimation")
fun PulseAnimation(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    range: ClosedFloatingPointRange<Float>,
    duration: Duration,
    delayMillis: Long,
    content: @Composable ColumnScope.(
        fraction: Float,
        pulsing: Boolean
    ) -> Unit,
) {
    // Keyed on enabled, so toggling enabled recreates the flag and can restart the pulse.
    val pulsing = remember(enabled) { mutableStateOf(enabled) }

    // Dismisses the pulsing flag after the given delay
    LaunchedEffect(pulsing.value) {
        // The effect restarts on each flag change; while the flag is true it waits delayMillis
        // before clearing it.
        if (pulsing.value) {
            delay(delayMillis)
        }
        pulsing.value = false
    }

    val infiniteTransition = rememberInfiniteTransition(label = "")

    // Pulsing animation
    val fraction = run {
        if (pulsing.value) {
            // Each leg takes half the duration and Reverse bounces back, so a duration of 1 s
            // gives 500 ms from endInclusive to start and 500 ms back.
            infiniteTransition.animateFloat(
                initialValue = range.endInclusive,
                targetValue = range.start,
                infiniteRepeatable(
                    animation = tween(
                        durationMillis = duration.inWholeMilliseconds.toInt() / 2
                    ),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "pulsing animation for lane arrows",
            )
        } else {
            // Created fresh when this branch first runs, with an initial value equal to the
            // target, so the fraction snaps to 1 rather than easing.
            animateFloatAsState(
                targetValue = 1f,
                label = ""
            )
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            content(
                fraction.value,
                pulsing.value
            )
        }
    )
}
