/*
 * Saved state for CysaVikTask.updateTracesPeriodically: task survives suspension, and
 * invokeSuspend resumes the static function with owner as its first argument and this continuation
 * last.
 */
package app.tasks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.tasks.CysaVikTask", f = "CysaVikTask.kt", l = {51}, m = "updateTracesPeriodically")
public final class TracesPeriodicContinuation extends ContinuationImpl {
    public CysaVikTask task;
    public Object result;
    public int labelBits;
    public final CysaVikTask owner;

    public TracesPeriodicContinuation(CysaVikTask cysaVikTask, ContinuationImpl continuation) {
        super(continuation);
        owner = cysaVikTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resume value for the function to read.
        result = obj;
        labelBits |= Integer.MIN_VALUE;
        return CysaVikTask.updateTracesPeriodically(owner, null, null, this);
    }
}
