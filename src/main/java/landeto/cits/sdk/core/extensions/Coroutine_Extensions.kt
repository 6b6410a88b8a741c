/*
 * Launches coroutines on the Default, IO or Main dispatcher. Each call creates its own scope,
 * which is cancelled once its job completes, so no scope outlives its single job. The returned Job
 * lets callers cancel or join it.
 */
package landeto.cits.sdk.core.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun runOnAsyncThread(block: suspend CoroutineScope.() -> Unit) =
    launchOnContext(Dispatchers.Default, block)

fun runOnIOThread(block: suspend CoroutineScope.() -> Unit) =
    launchOnContext(Dispatchers.IO, block)

fun runOnMainThread(block: suspend CoroutineScope.() -> Unit) =
    launchOnContext(Dispatchers.Main, block)

private fun launchOnContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job {
    val scope = CoroutineScope(context)
    val job = scope.launch(block = block)
    job.invokeOnCompletion {
        scope.cancel()
    }
    return job
}
