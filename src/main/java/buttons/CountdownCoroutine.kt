/*
 * Runs one second of a countdown per call to run, so the caller must call it repeatedly to keep
 * counting down. Each call updates the shared progress state, waits one second, then lowers the
 * shared remaining time. It returns at once for an infinite duration and fires onTimeout once the
 * time reaches zero.
 */
package buttons

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

class CountdownCoroutine(
    private val initialTime: Duration,
    private val onTimeout: (() -> Unit)?,
    val remainingTime: MutableState<Duration>,
    private val progressState: MutableFloatState,

) {
    suspend fun run() {
        if (initialTime.isInfinite()) {
            return
        }
        if (remainingTime.value <= 0.seconds) {
            onTimeout?.let { it() }
            return
        }
        // Progress counts the coming second as already elapsed: with 10s initial and 10s
        // remaining, the interval is 1s, so the progress is 0.1.
        val currentProgressInterval = initialTime - (remainingTime.value - 1.seconds)
        val currentProgress = currentProgressInterval / initialTime
        progressState.floatValue = currentProgress.toFloat()
        delay(1000)
        remainingTime.value -= 1.seconds
    }
}
