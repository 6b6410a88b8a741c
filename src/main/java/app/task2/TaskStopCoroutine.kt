/*
 * Wraps a task's stop call so it can run as a suspend function.
 */
package app.task2

import app.task.BaseTask

class TaskStopCoroutine(private val task: BaseTask) {

    suspend fun run() {
        task.stop()
    }

}
