/*
 * Counts how long the latest speed passed to invoke has stayed at or below limit, and reports
 * changes through onThreshold. Each tick also forwards the tracker's current and max speed to
 * tracker.fire and reschedules itself on the handler until stop clears it.
 */
package speed

import android.os.Handler
import app.location.cache.RoadWarningState
import speed.SpeedTracker.SpeedType.CURRENT_SPEED
import speed.SpeedTracker.SpeedType.MAX_SPEED

class SpeedMonitor(
    private val limit: Int,
    private val onThreshold: (Boolean) -> Unit,
) : (SpeedTracker.NotificationPayload) -> Unit {
    private var currentSpeed = 0
    private var elapsedMillis = 0L
    private val tracker = SpeedTracker()
    /**
     * Starts at 1, a value elapsedMillis never takes, so the first tick always reports.
     */
    private var lastReported = 1L
    private val handler = Handler()

    override operator fun invoke(result: SpeedTracker.NotificationPayload) {
        if (result.kind == CURRENT_SPEED) {
            this.currentSpeed = result.value ?: 0
        }
    }

    // Runs every 500 ms; reports once the speed has stayed within the limit for 3 seconds.
    fun tick() {
        tracker.fire?.also {
            it(
                speed.NotificationPayload(
                    kind = CURRENT_SPEED,
                    value = if (RoadWarningState.roadWarningShown) tracker.currentSpeed else null,
                )
            )
            it(
                speed.NotificationPayload(
                    kind = MAX_SPEED,
                    value = tracker.maxSpeed,
                )
            )
        }
        when {
            // Above the limit the count resets to 0; otherwise it climbs in 500 ms steps and stops
            // at 3000. For example, six ticks at or below the limit give 500 to 2500, reported as
            // false five times, then 3000, reported as true.
            currentSpeed > limit -> elapsedMillis = 0L
            elapsedMillis < 3000L -> elapsedMillis += 500L
        }
        if (elapsedMillis != lastReported) {
            onThreshold(elapsedMillis >= 3000L)
            lastReported = elapsedMillis
        }
        handler.postDelayed({ tick() }, 500)
    }

    fun start() {
        tracker.register(this)
        tick()
    }

    fun stop() {
        tracker.speedSource.stop()
        handler.removeCallbacksAndMessages(null)
    }
}
