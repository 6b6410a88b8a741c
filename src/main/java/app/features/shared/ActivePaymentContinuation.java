/*
 * Kotlin coroutine continuation holding the suspended state of
 * PaymentMethod4411ViewModel.updateActivePaymentMethod. Its fields carry the locals of that call
 * across its suspension points.
 */
package app.features.shared;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function0;

@DebugMetadata(c = "nl.talririx.features.common4411.shared.PaymentMethod4411ViewModel", f = "PaymentMethod4411ViewModel.kt", l = {251, 296}, m = "updateActivePaymentMethod")
public final class ActivePaymentContinuation extends ContinuationImpl {
    public PaymentMethod4411ViewModel owner;
    public Function0 onFinished;
    // The result passed in by the latest resume, which the suspend function reads when it
    // continues.
    public Object state;
    public int label;
    public final PaymentMethod4411ViewModel viewModel;

    public ActivePaymentContinuation(PaymentMethod4411ViewModel viewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state = obj;
        // The sign bit marks this frame as already created, so the re-entered function reuses it
        // rather than wrapping a fresh continuation.
        this.label |= Integer.MIN_VALUE;
        // The argument is ignored on resume, because the function takes its saved locals from this
        // object.
        return this.viewModel.updateActivePaymentMethod(null, this);
    }
}
