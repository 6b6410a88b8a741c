package app.frame;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private volatile Object _preHandler = this;

    public ExceptionLogger() {
        super(CoroutineExceptionHandler.Key);
    }

    /**
     * Receives exceptions for the given context; the body takes no action on them.
     */
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
    }
}
