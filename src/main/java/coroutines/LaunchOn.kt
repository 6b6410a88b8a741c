package coroutines

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import android.util.Log
import queue.JobQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** Starts [block] on [context] in a scope of its own (see [CoroutineLauncher]). */
fun launchOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = CoroutineLauncher.launch(context, block)

/** Starts [block] on the main thread in a scope of its own. */
fun launchOnMain(block: suspend CoroutineScope.() -> Unit): Job = CoroutineLauncher.launch(Dispatchers.Main, block)

/** Queues [block] on [queue]; an exception it throws is logged instead of reaching the queue. */
fun launchSafely(queue: JobQueue, block: suspend CoroutineScope.() -> Unit) = queue.enqueue {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("launchSafely", "queued job failed", e)
    }
}
