/*
 * Turns a target Date into a countdown that updates itself. millisUntil gives the milliseconds
 * left, clamped at zero. That value is remembered per target, and a coroutine keyed on the same
 * target refreshes it every second until it reaches zero. The whole seconds are then split into
 * the fields CountdownText shows.
 */
package parking.topnotification

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import composables.texts.CountdownText
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Counts down to [targetTime] as hours:minutes and seconds, once a second; a missing or past time
 * shows 00:00 00.
 */
@Composable
fun CounterUntilTimeText(modifier: Modifier, targetTime: Date?) {
    // Keyed on targetTime, so a new target starts from its own remainder instead of the old one.
    val remaining = remember(targetTime) { mutableLongStateOf(millisUntil(targetTime)) }
    LaunchedEffect(targetTime) {
        // A null or past target starts at zero, so the loop never runs and nothing ticks.
        while (remaining.longValue > 0) {
            delay(1000)
            remaining.longValue = millisUntil(targetTime)
        }
    }
    // Example: 3,725,400 ms gives 3725 s, shown as hours 01, minutes 02 (62 % 60) and seconds 05.
    // Hours are not wrapped, so 100 hours shows 100.
    val totalSeconds = remaining.longValue / 1000
    CountdownText(
        modifier = modifier,
        hours = String.format(Locale.ROOT, "%02d", totalSeconds / 3600),
        minutes = String.format(Locale.ROOT, "%02d", totalSeconds / 60 % 60),
        seconds = String.format(Locale.ROOT, "%02d", totalSeconds % 60),
        minutesStyle = MaterialTheme.typography.titleLarge,
        secondsStyle = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * A target already passed gives 0 rather than a negative count.
 */
private fun millisUntil(targetTime: Date?): Long =
    if (targetTime == null) 0L else maxOf(0L, targetTime.time - System.currentTimeMillis())
