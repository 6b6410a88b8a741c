package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Starts a coroutine that is tied to no lifecycle: a fresh scope on the given context (usually a
 * dispatcher) runs the block, and the returned Job cancels it. The callers name this one call in
 * several ways (launchOn, execute, ...); all of them launch the same way.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(coroutineContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(coroutineContext).launch(block = block)

    @JvmStatic fun launchOn(coroutineContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launch(coroutineContext, block)
    @JvmStatic fun launchOnMain(coroutineContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launch(coroutineContext, block)
    @JvmStatic fun launchIn(coroutineContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launch(coroutineContext, block)
    @JvmStatic fun launchAsync(coroutineContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launch(coroutineContext, block)
    @JvmStatic fun execute(coroutineContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launch(coroutineContext, block)
    /** Runs [block] on the main thread (the favourite-roads screen's TaskRunner.execute). */
    @JvmStatic fun execute(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Main, block)
    @JvmStatic fun start(coroutineContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launch(coroutineContext, block)
}
