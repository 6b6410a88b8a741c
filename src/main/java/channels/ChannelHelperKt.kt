package channels

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the channel is closed, then runs block (also when the wait fails or is cancelled)
public suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit){
    // Waiting from any coroutine other than this producer fails with IllegalStateException.
    check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } catch (t: Throwable){
        // Cleanup also runs on cancellation or failure, then the same exception is rethrown.
        block.invoke()
        throw t
    }
    block.invoke()
}
