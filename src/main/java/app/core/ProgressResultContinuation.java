/*
 * Keeps the state of a suspended ReportProgressCache.getProgress call between its suspension
 * points, including the report in L$0, the state label and the last resume result.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import nl.talririx.fmcore.data.model.reports.BaseReport;

@DebugMetadata(c = "nl.talririx.fmcore.utils.ProgressUtilKt", f = "ProgressUtil.kt", l = {35, 73}, m = "getProgressResult")
public final class ProgressResultContinuation extends ContinuationImpl {
    public BaseReport L$0;
    public int label;
    public Object result;

    public ProgressResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resumption before getProgress is re-entered with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return ReportProgressCache.getProgress(null, null, this);
    }
}
