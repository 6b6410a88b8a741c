/*
 * On each call, refreshes the current jam, if there is one, from the database in a coroutine on
 * the Default dispatcher.
 */
package app.hotspot

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

internal class TrafficJamStateChange(
    private val task: TrafficJamTask,
) {
    suspend fun run(isNear: Boolean) {
        task.currentJam?.let {
            CoroutineLauncher.launch(Dispatchers.Default) {
                TrafficJamDatabaseUpdate(task, it).run()
            }
        }
    }
}
