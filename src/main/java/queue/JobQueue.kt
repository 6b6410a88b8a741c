/*
 * Runs enqueued suspend blocks one at a time, in call order, on the main dispatcher. Each block
 * becomes a lazy job on an unbounded channel, and the loop in init joins each job, starting it and
 * awaiting it before taking the next.
 */
package queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class JobQueue {
    private val lock = Any()
    private val scope =
        CoroutineScope(
            context = SupervisorJob() + Dispatchers.Main,
        )
    private val queue = Channel<Job>(capacity = Channel.UNLIMITED)

    init {
        // Runs the queued jobs one after another.
        scope.launch(context = Dispatchers.Default) {
            for (job in queue) {
                job.join()
            }
        }
    }

    fun enqueue(block: suspend CoroutineScope.() -> Unit) {
        synchronized(lock) {
            // LAZY holds the block until the loop's join starts it; the lock keeps channel order
            // equal to call order across threads.
            scope.launch(context = EmptyCoroutineContext, start = CoroutineStart.LAZY, block = block).apply {
                queue.trySend(element = this)
            }
        }
    }
}
