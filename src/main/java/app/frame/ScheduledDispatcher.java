package app.frame;

import pa.h;
import td.k0;
import td.n0;
import td.w0_2;
import td.x1_2;

public abstract class ScheduledDispatcher extends x1_2 implements n0 {
    /**
     * Delayed scheduling is handed to k0.a unchanged; subclasses keep this unless they override
     * it.
     */
    @Override
    public w0_2 p(long timeMillis, Runnable runnable, h context) {
        return k0.a.p(timeMillis, runnable, context);
    }
}
