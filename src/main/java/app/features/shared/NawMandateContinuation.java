/*
 * Coroutine continuation for PaymentMethod4411ViewModel's NAW save and mandate creation. The
 * fields keep the mandate state, NAW input and payment data between suspension points.
 */
package app.features.shared;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.features.common4411.shared.PaymentMethod4411ViewModel", f = "PaymentMethod4411ViewModel.kt", l = {174, 186, 186}, m = "saveNAWDataAndCreateMandate")
public final class NawMandateContinuation extends ContinuationImpl {
    public Object mandateState;
    public Object nawInput;
    public Object paymentData;
    public int label;
    public final PaymentMethod4411ViewModel viewModel;

    public NawMandateContinuation(PaymentMethod4411ViewModel viewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value lands in paymentData, where createMandate picks it up.
        this.paymentData = obj;
        this.label |= Integer.MIN_VALUE;
        // The null and zero arguments are placeholders on resume, and the real values come from
        // this continuation's fields.
        return this.viewModel.createMandate(null, null, null, null, null, 0, 0, null, this);
    }
}
