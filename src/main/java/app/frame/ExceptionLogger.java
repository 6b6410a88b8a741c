/*
 * Coroutine context element registered under CoroutineExceptionHandler.Key. Any uncaught coroutine
 * exception is reported to AppLogger with the exception's string and the throwable itself.
 */
package app.frame;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import logging2.AppLogger;

public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private volatile Object _preHandler = this;

    public ExceptionLogger() {
        super(CoroutineExceptionHandler.Key);
    }

    /**
     * Reports the uncaught exceptions of the given context to the app's log.
     */
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        AppLogger.reportException("Uncaught exception in coroutine: " + exception, exception);
    }
}
