/*
 * Waits ten seconds, then makes the manager finish the launch.
 */
package app.launch

import kotlinx.coroutines.delay

class LaunchTimeoutJob(private val manager: AbstractLaunchManager) {
    suspend fun run() {
        delay(10000L)
        manager.finishLaunchTasks(true)
    }
}
