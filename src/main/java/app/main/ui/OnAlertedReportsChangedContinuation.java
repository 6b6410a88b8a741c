/*
 * Continuation for SignalViewModel's alerted-report handling. Resuming stores the value in result,
 * sets the sign bit of label and re-enters the static mapAlertedReports with the owning view
 * model.
 */
package app.main.ui;

import java.util.Collection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import nl.talririx.fmx.activities.main.SignalViewModel;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.SignalViewModel", f = "SignalViewModel.kt", l = {330, 339, 345, 348}, m = "onAlertedReportsChanged")
public final class OnAlertedReportsChangedContinuation extends ContinuationImpl {
    public SignalViewModel L$0;
    public Collection L$1;
    public Object L$2;
    public Collection L$3;
    public int label;
    public final SignalViewModel owner;
    public Object result;

    public OnAlertedReportsChangedContinuation(SignalViewModel signalViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = signalViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The second argument is null on re-entry; the owner and this continuation are the only
        // other inputs.
        return SignalViewModel.mapAlertedReports(owner, null, this);
    }
}
