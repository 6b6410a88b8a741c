/*
 * Stores the suspended progress of SignalViewModel's signal update as a coroutine continuation.
 * When resumed, invokeSuspend records the incoming value, marks label and calls updateSignals
 * again, passing this object as the continuation.
 */
package app.main.ui;

import java.util.Collection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import nl.talririx.fmx.activities.main.SignalViewModel;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.SignalViewModel", f = "SignalViewModel.kt", l = {409, 414, 423, 434, 438}, m = "invalidateActiveSignalModels")
public final class InvalidateActiveSignalModelsContinuation extends ContinuationImpl {
    public SignalViewModel L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Collection L$4;
    public Object result;
    public int label;

    public final SignalViewModel this$0;

    public InvalidateActiveSignalModelsContinuation(SignalViewModel signalViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = signalViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, e.g. label 3 becomes -2147483645, so
        // the low bits are preserved.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateSignals(this);
    }
}
