package app.frame;

import pa.a_2;
import pa.h;
import td.b0_2;

public final class ExceptionLogger extends a_2 implements b0_2 {
    private volatile Object _preHandler = this;

    public ExceptionLogger() {
        super(b0_2.a_2.a);
    }

    /**
     * Receives exceptions for the given context; the body takes no action on them.
     */
    @Override
    public final void handleException(h context, Throwable exception) {
    }
}
