/*
 * Disposable handle that cancels a still-pending post of its task on the dispatcher's handler. A
 * task that already ran is unaffected.
 */
package app.frame;

import kotlinx.coroutines.DisposableHandle;

public final class RemoveCallbackHandle implements DisposableHandle {

    public final HandlerFrameDispatcher handlerHolder;
    public final Runnable task;

    public RemoveCallbackHandle(HandlerFrameDispatcher handler, Runnable runnable) {
        this.handlerHolder = handler;
        this.task = runnable;
    }

    @Override
    public final void dispose() {
        handlerHolder.handler.removeCallbacks(task);
    }
}
