/*
 * Coroutine that forwards its completion to a delegate continuation, after unwrapping the value
 * with unwrapInlineValue. afterResume resumes the delegate directly. resumeIntercepted resumes it
 * in cancellable mode through the delegate's interceptor, or through the delegate itself when it
 * has none. The delegate also serves as this coroutine's caller frame in the coroutine stack-frame
 * chain.
 */
package coroutines;

import continuations.CollectorFunction;
import continuations.Continuation2;
import coroutinescore.BaseCoroutine;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import app.location.LocationUtilsKt;
import app.util.NavigationKt;

public class ResumeContinuation<T> extends BaseCoroutine<T> implements CoroutineStackFrame {
    public final Continuation2<T> delegate;

    public ResumeContinuation(Continuation2 delegate, CollectorFunction context) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override
    public void afterResume(Object obj) {
        this.delegate.resumeWith(LocationUtilsKt.unwrapInlineValue(obj));
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    /**
     * Returns null when the delegate is not a stack frame, which ends the frame chain here.
     */
    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation2<T> continuation2 = this.delegate;
        if (continuation2 instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation2;
        }
        return null;
    }

    @Override
    public void resumeIntercepted(Object obj) {
        Continuation2 intercepted = NavigationKt.interceptedOrSelf(this.delegate);
        DispatchedResume.resumeCancellableWith(LocationUtilsKt.unwrapInlineValue(obj), intercepted);
    }
}
