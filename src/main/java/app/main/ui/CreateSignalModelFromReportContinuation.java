/*
 * Carries the suspended state of SignalViewModel's signal-model creation as a coroutine
 * continuation. On resumption, invokeSuspend saves the delivered value in result, marks label and
 * calls createSignalModel again on the captured view model with this continuation.
 */
package app.main.ui;

import android.location.Location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmx.activities.main.SignalViewModel;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.SignalViewModel", f = "SignalViewModel.kt", l = {367}, m = "createSignalModelFromReport")
public final class CreateSignalModelFromReportContinuation extends ContinuationImpl {
    public SignalViewModel L$0;
    public BaseReport L$1;
    public Location L$2;
    public int label;
    public Object result;

    public final SignalViewModel this$0;

    public CreateSignalModelFromReportContinuation(SignalViewModel signalViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = signalViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added to label, e.g. label 0 becomes -2147483648, so the lower bits
        // are unchanged.
        this.label |= Integer.MIN_VALUE;
        // The first argument is passed as null on re-entry, and this continuation is the second
        // argument.
        return this.this$0.createSignalModel(null, this);
    }
}
