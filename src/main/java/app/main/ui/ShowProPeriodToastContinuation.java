/*
 * Holds the suspended state of MainViewModel.showProPeriodToast. When resumed, it stores the
 * result and re-enters that function with itself as the continuation.
 */
package app.main.ui;

import nl.talririx.fmx.activities.main.MainViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.MainViewModel", f = "MainViewModel.kt", l = {654, 656}, m = "showProPeriodToast")
public final class ShowProPeriodToastContinuation extends ContinuationImpl {
    public MainViewModel savedViewModel;
    public int savedState;
    public Object result;
    public int labelBits;
    // The view model is fixed at construction and passed back on each resumption.
    public final MainViewModel viewModel;

    public ShowProPeriodToastContinuation(MainViewModel viewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is stored before re-entry so that showProPeriodToast can read it from
        // this object.
        this.result = obj;
        // The sign bit marks the call as a resumption
        this.labelBits |= 0x80000000;
        return MainViewModel.showProPeriodToast(viewModel, this);
    }
}
