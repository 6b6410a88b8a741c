package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.location4.SpeedFlows

/**
 * Whether the live speed is above a known limit (SpeedFlows): a limit of 0 means none is known,
 * so it never counts as speeding.
 */
@Composable
fun rememberSpeedingState(): State<Boolean> {
    val speed by SpeedFlows.liveSpeed.collectAsStateWithLifecycle()
    val limit by SpeedFlows.speedLimit.collectAsStateWithLifecycle()
    return remember(speed, limit) { mutableStateOf(limit in 1..<speed) }
}
