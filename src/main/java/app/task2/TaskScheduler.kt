/*
 * Holds the process-wide set of registered tasks, together with the timer scope and running flag
 * that task start and timer loop code share.
 */
package app.task2

import app.eventbus.SubscriptionGroup
import app.task.BaseTask
import kotlinx.coroutines.CoroutineScope
import java.util.Collections
import java.util.HashSet

object TaskScheduler {
    val tasks: MutableSet<BaseTask> = Collections.synchronizedSet(HashSet())
    val lock = SubscriptionGroup()

    var timer : CoroutineScope? = null
    var running = false

    fun addTask(baseTask: BaseTask) {
        synchronized(tasks) {
            if (!tasks.contains(baseTask)) {
                tasks.add(baseTask)
            }
        }
    }
}
