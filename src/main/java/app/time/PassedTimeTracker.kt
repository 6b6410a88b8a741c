/*
 * Reports the time elapsed since a start date once per second as zero-padded hour, minute and
 * second strings, and calls the callback on the main thread. start first calls stop and then
 * launches a new loop on the Default dispatcher. stop clears the loop flag and cancels the job, so
 * a later start begins fresh.
 */
package app.time

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

internal class PassedTimeTracker {

    private var job: Job? = null
    private var isRunning = false

    fun start(startDate: Date, onTick: (hours: String, minutes: String, seconds: String) -> Unit) {
        // Calling stop first means one tracker never runs two loops at once.
        stop()

        isRunning = true
        job = CoroutineLauncher.launch(Dispatchers.Default) {
            while (isRunning) {
                val currentTimeMillis = System.currentTimeMillis()
                val differenceMillis = currentTimeMillis - startDate.time

                // A start date in the future gives a negative difference, which shows as 00:00:00
                // instead of negative numbers.
                if (differenceMillis >= 0) {
                    val hours = TimeUnit.MILLISECONDS.toHours(differenceMillis)
                    // For example, 3725000 ms gives 1 hour, then 2 minutes from the remaining
                    // 125000 ms, then 5 seconds, shown as "01", "02", "05"; hours are not capped
                    // at 24.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(differenceMillis - TimeUnit.HOURS.toMillis(hours))
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(
                        differenceMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes)
                    )

                    val hoursString = if (hours < 10) "0$hours" else hours.toString()
                    val minutesString = if (minutes < 10) "0$minutes" else minutes.toString()
                    val secondsString = if (seconds < 10) "0$seconds" else seconds.toString()

                    withContext(Dispatchers.Main) {
                        onTick(hoursString, minutesString, secondsString)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onTick("00", "00", "00")
                    }
                }

                // Cancellation takes effect at this suspension point, and each tick lands one
                // second plus the loop's own run time after the previous one.
                delay(1.seconds)
            }
        }
    }

    fun stop() {
        isRunning = false
        job?.cancel()
        job = null
    }
}
