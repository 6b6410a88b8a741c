/*
 * Runs a countdown over a button: an Animatable drains from 1 to 0 in a LaunchedEffect, a
 * LinearProgressIndicator along the bottom edge draws it, and the button sets a tapped flag that
 * is checked when the countdown ends.
 */
package app.ui.buttons

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.time.Duration

/**
 * A button whose bar runs out over [duration]; when it has run out, or when the button is tapped,
 * [onClick] runs.
 */
@Composable
fun TimerButton(
    modifier: Modifier = Modifier,
    duration: Duration,
    text: String,
    onClick: () -> Unit,
) {
    val remaining = remember { Animatable(1f) }
    val tapped = remember { mutableStateOf(false) }
    // A new duration restarts the drain from the bar's current value, not from full, and leaves
    // tapped as it was.
    LaunchedEffect(duration) {
        // The easing is linear, so with a 4 s duration the bar is half full at 2 s; if the button
        // leaves composition, this is cancelled before onClick can run.
        remaining.animateTo(0f, tween(duration.inWholeMilliseconds.toInt(), easing = LinearEasing))
        if (!tapped.value) onClick()
    }
    Box(modifier = modifier) {
        fmButton(modifier = Modifier.fillMaxWidth(), text = text, onClick = {
            tapped.value = true
            onClick()
        })
        LinearProgressIndicator(
            progress = { remaining.value },
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
        )
    }
}
