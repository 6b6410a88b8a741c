/*
 * Continuation for the suspend function SignalViewModel.showWrongWayDriverBottomSheet. It keeps
 * the resumed result and the label across the function's suspension point. On resume it calls that
 * function again with itself as the continuation.
 */
package app.main.ui;

import nl.talririx.fmx.activities.main.SignalViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.SignalViewModel", f = "SignalViewModel.kt", l = {311}, m = "showWrongWayDriverBottomSheet-VtjQ1oo")
public final class WrongWayDriverSheetContinuation extends ContinuationImpl {
    public SignalViewModel signalViewModel;
    public Object result;
    public final SignalViewModel model;
    public int label;

    public WrongWayDriverSheetContinuation(SignalViewModel signalViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.model = signalViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saved before re-entry so the suspend function can read what the awaited call produced.
        this.result = obj;
        // Flag the label so the suspend function resumes from this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.model.showWrongWayDriverBottomSheet(0L, this);
    }
}
