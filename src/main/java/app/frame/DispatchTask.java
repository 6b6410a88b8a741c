package app.frame;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class DispatchTask implements Runnable {

    public final CancellableContinuation continuation;
    public final HandlerFrameDispatcher target;

    public DispatchTask(CancellableContinuation continuation, HandlerFrameDispatcher resumeHandler) {
        this.continuation = continuation;
        this.target = resumeHandler;
    }

    /**
     * When the posted task runs, it passes the target dispatcher and the Unit.INSTANCE value to the
     * continuation.
     */
    @Override
    public final void run() {
        Unit unit = Unit.INSTANCE;
        this.continuation.D(target, unit);
    }
}
