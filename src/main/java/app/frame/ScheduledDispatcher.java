/*
 * Abstract main dispatcher that also implements Delay. Its p override forwards time, task and
 * context unchanged to k0.a.p and returns that handle.
 */
package app.frame;

import kotlin.coroutines.CoroutineContext;
import td.k0;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class ScheduledDispatcher extends MainCoroutineDispatcher implements Delay {
    @Override
    public DisposableHandle p(long timeMillis, Runnable runnable, CoroutineContext context) {
        return k0.a.p(timeMillis, runnable, context);
    }
}
