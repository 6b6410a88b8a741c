package app.frame;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import pa.h;
import td.b0_2;

public final class ExceptionLogger extends DefaultViewModelFactories implements b0_2 {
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
