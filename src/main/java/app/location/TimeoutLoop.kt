package app.location

import android.os.SystemClock
import kotlinx.coroutines.delay

class TimeoutLoop(private val timer: LocationState) {
    suspend fun loop() {
        // Checks once a minute whether the last update is more than a minute old
        do {
            // The first check runs only after a full minute; cancelling the coroutine ends the
            // wait.
            delay(60_000L)
            if (!timer.isActive) return
            val difference = SystemClock.elapsedRealtime() - timer.lastUpdateMillis
            if (difference > 60_000L) timer.provider()
        } while (true)
    }
}
