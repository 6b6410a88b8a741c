/*
 * Suspension frame for hideSheet. It keeps the view model, the resume label and the last result
 * across suspensions, and on resume it calls hideSheet again with itself as the continuation.
 */
package app.sheet;

import nl.talririx.fmx.activities.main.SignalViewModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmx.composables.bottomsheet.custom_warning.CustomWarningBottomSheetKt", f = "CustomWarningBottomSheet.kt", l = {47}, m = "CustomWarningBottomSheet$hideBottomSheet")
public final class HideSheetContinuation extends ContinuationImpl {
    public SignalViewModel viewModel;
    public int label;
    public Object result;

    public HideSheetContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so hideSheet knows it is resuming with this frame
        // rather than starting fresh.
        this.label |= 0x80000000;
        return CustomWarningBottomSheetKt.hideSheet(null, null, this);
    }
}
