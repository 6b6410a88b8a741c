/*
 * Continuation object for SignalViewModel.checkIfReportShouldBeRatedAfterPassingOrigin. It keeps
 * that method's saved values and resume position between its two suspension points. When the
 * awaited work completes, invokeSuspend records the outcome in result and re-enters the method
 * with this object, passing null as the report argument.
 */
package app.main.ui;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmx.activities.main.SignalViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.SignalViewModel", f = "SignalViewModel.kt", l = {446, 457}, m = "checkIfReportShouldBeRatedAfterPassingOrigin")
public final class CheckReportRatingContinuation extends ContinuationImpl {
    public Object L$0;
    public BaseReport L$1;
    public Object result;
    public int label;

    public final SignalViewModel this$0;

    public CheckReportRatingContinuation(SignalViewModel signalViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = signalViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkIfReportShouldBeRatedAfterPassingOrigin((BaseReport) null, this);
    }
}
