package types.jvm

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.lambdas.AppLambdaRouter
import app.lambdas.NavigationLambda
import coroutines.ResumeContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.ensureActive
import coroutines.context.CollectorFunction
import coroutines.context.Continuation2
import coroutines.context.ContextElement
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.BlockingCoroutine
import coroutines.core.CompassState
import kotlinx.coroutines.CompletedExceptionally
import coroutines.core.ContextFoldOp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.EventLoop
import coroutines.core.JobCoroutine
import coroutines.core.LazyCoroutine
import coroutines.core.LazyJobCoroutine
import coroutines.core.SafeCoroutine
import coroutines.core.ThreadLocalEventLoop
import kotlinx.coroutines.UndispatchedCoroutine
import coroutines.core.combineContexts
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.unboxState
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import java.util.concurrent.locks.LockSupport

/**
 * Creates a coroutine in this scope with the default start mode and starts [block] in it.
 */
public fun CoroutineScope.newCoroutine(
    block: (CoroutineScope, Continuation2) -> Any?
): CompassState<Any?> {
    // With the context empty and start fixed at DEFAULT, a CompassState is always the coroutine
    // created.
    val context: CollectorFunction = EmptyCoroutineContext
    val start = CoroutineStart.DEFAULT
    val newContext = newCoroutineContext(context)
    val coroutine = when {
        start == CoroutineStart.LAZY -> LazyCoroutine<Any?>(newContext, block)
        else -> CompassState<Any?>(newContext, true)
    }
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * Throws a [NullPointerException] when a non-nullable provider produced `null`.
 */
public fun checkProvidesNotNull(value: Any?) {
    if (value == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

/**
 * Throws a [NullPointerException] when a non-nullable provider produced `null`.
 */
public fun checkProvidesResultNotNull(value: Any?) {
    if (value == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

/**
 * Creates a job coroutine in this scope and starts [block] in it according to [start].
 */
public fun CoroutineScope.startCoroutine(
    context: CollectorFunction = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: (CoroutineScope, Continuation2) -> Any?
): JobCoroutine {
    val newContext = newCoroutineContext(context)
    // LAZY keeps block inside a lazy coroutine; other modes build a plain JobCoroutine and hand
    // block to start.
    val coroutine = if (start == CoroutineStart.LAZY) {
        LazyJobCoroutine(newContext, block)
    } else {
        JobCoroutine(newContext, true)
    }
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * Navigates to the destination with the given [route].
 * @see NavController.navigate
 */
public fun NavController.navigateTo(route: String) = navigate(route, AppLambdaRouter(5))

/**
 * Navigates to the destination with the given [route].
 * @see NavController.navigate
 */
public fun NavHostController.navigateRoute(route: String) = navigate(route, NavigationLambda(6))

/**
 * Runs [block] in a new blocking coroutine on the current thread and returns its result.
 *
 * If the current thread is interrupted while waiting, the coroutine is cancelled and
 * an [InterruptedException] is thrown.
 */
public fun runBlockingWithContext(
    context: CollectorFunction,
    block: (CoroutineScope, Continuation2) -> Any?
): Any? {
    val currentThread = Thread.currentThread()
    val contextInterceptor = context[ContextElement.ContextKey]
    val eventLoop: EventLoop?
    var newContext: CollectorFunction
    // Without an interceptor in context, the thread's event loop is fetched and added to the
    // context; with one, only an existing thread-local loop is taken, which may be null, and it is
    // not added.
    if (contextInterceptor == null) {
        eventLoop = ThreadLocalEventLoop.getEventLoop()
        newContext = combineContexts(EmptyCoroutineContext, context + eventLoop, true)
        val defaultDispatcher = Dispatchers.Default
        // If the result still has no interceptor, the default dispatcher is added; the identity
        // check skips this when the context is that dispatcher itself.
        if (newContext !== defaultDispatcher && newContext[ContextElement.ContextKey] == null) {
            newContext += defaultDispatcher
        }
    } else {
        eventLoop = ThreadLocalEventLoop.eventLoopLocal.get()
        newContext = combineContexts(EmptyCoroutineContext, context, true)
        val defaultDispatcher = Dispatchers.Default
        if (newContext !== defaultDispatcher && newContext[ContextElement.ContextKey] == null) {
            newContext += defaultDispatcher
        }
    }
    val coroutine = BlockingCoroutine<Any?>(newContext, currentThread, eventLoop)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    val loop = coroutine.eventLoop
    // The use count goes up before the loop and down in finally, so it stays balanced on interrupt
    // or failure.
    loop?.incrementUseCount(false)
    try {
        while (true) {
            // Thread.interrupted() clears the flag; the same exception cancels the coroutine and
            // is then thrown.
            if (Thread.interrupted()) {
                val interrupted = InterruptedException()
                coroutine.cancelCoroutine(interrupted)
                throw interrupted
            }
            // Without an event loop the thread parks for up to Long.MAX_VALUE nanoseconds, until
            // unparked or interrupted.
            val parkNanos = loop?.processNextEvent() ?: Long.MAX_VALUE
            // Completion is checked after processing events and before parking, so a block
            // finished by the last event does not park the thread.
            if (coroutine.isCompleted) break
            LockSupport.parkNanos(coroutine, parkNanos)
        }
    } finally {
        loop?.decrementUseCount(false)
    }
    // An exceptional completion rethrows its cause; otherwise the unboxed result is returned.
    val state = unboxState(coroutine.state)
    if (state is CompletedExceptionally) throw state.cause
    return state
}

/**
 * Runs [block] in a new blocking coroutine with an empty context and returns its result.
 */
public fun runBlocking(block: (CoroutineScope, Continuation2) -> Any?): Any? =
    runBlockingWithContext(EmptyCoroutineContext, block)

/**
 * Runs [block] with [context] added to the context of [continuation] and returns its result,
 * or [CoroutineSingletons.COROUTINE_SUSPENDED] when the block suspends.
 */
public fun withContext(
    context: CollectorFunction,
    block: (CoroutineScope, Continuation2) -> Any?,
    continuation: Continuation2
): Any? {
    val oldContext: CollectorFunction = continuation.context
    // When the fold yields false the contexts are simply added; otherwise combineContexts merges
    // them.
    val newContext: CollectorFunction = if (!context.fold(false, ContextFoldOp)) {
        oldContext + context
    } else {
        combineContexts(oldContext, context, false)
    }
    // Throws if the resulting context is already cancelled, before block runs.
    newContext.ensureActive()
    // An unchanged context needs no dispatch or thread-context switch, so block starts in this
    // frame.
    if (newContext === oldContext) {
        val coroutine = ResumeContinuation<Any?>(continuation, newContext)
        return coroutine.startUndispatchedOrReturn(coroutine, block)
    }
    // A different interceptor means block is dispatched; the decision field then settles whether
    // this call or the block finishes first.
    if (newContext[ContextElement.ContextKey] != oldContext[ContextElement.ContextKey]) {
        val coroutine = SafeCoroutine<Any?>(continuation, newContext)
        block.startCancellable(coroutine, coroutine)
        while (true) {
            // Decision 0 is undecided, 1 suspended, 2 completed; a lost compareAndSet from 0 loops
            // to read the new value.
            val decision = SafeCoroutine.decision
            when (decision.get(coroutine)) {
                0 -> if (decision.compareAndSet(coroutine, 0, 1)) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                2 -> {
                    val state = unboxState(coroutine.state)
                    if (state is CompletedExceptionally) throw state.cause
                    return state
                }
                else -> throw IllegalStateException("Already suspended")
            }
        }
    }
    // Same interceptor but other elements differ: block runs undispatched, and the thread context
    // is restored in finally even if it throws.
    val coroutine = UndispatchedCoroutine<Any?>(continuation, newContext)
    // There are changes in the context, so this thread needs to be updated
    val threadContext = coroutine.coroutineContext
    val oldValue = updateThreadContext(threadContext, null)
    try {
        return coroutine.startUndispatchedOrReturn(coroutine, block)
    } finally {
        restoreThreadContext(threadContext, oldValue)
    }
}
