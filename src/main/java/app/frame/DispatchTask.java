package app.frame;

import la.c0_2;
import td.j;

public final class DispatchTask implements Runnable {

    public final j continuation;
    public final HandlerFrameDispatcher target;

    public DispatchTask(j continuation, HandlerFrameDispatcher resumeHandler) {
        this.continuation = continuation;
        this.target = resumeHandler;
    }

    /**
     * When the posted task runs, it passes the target dispatcher and the c0_2.a value to the
     * continuation.
     */
    @Override
    public final void run() {
        c0_2 unit = c0_2.a;
        this.continuation.D(target, unit);
    }
}
