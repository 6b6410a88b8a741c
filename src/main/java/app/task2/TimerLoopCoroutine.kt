/*
 * After a 500 ms delay, runs the task every interval ms while TaskScheduler.running is true.
 */
package app.task2

import kotlinx.coroutines.delay
import java.util.TimerTask

class TimerLoopCoroutine(private val task: TimerTask?, private val interval: Long) {

    suspend fun run() {
        delay(500)
        while (TaskScheduler.running) {
            task?.run()
            delay(interval)
        }
    }

}
