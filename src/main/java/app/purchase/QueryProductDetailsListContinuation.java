/*
 * Continuation object for queryProductDetails. When resumed, it stores the incoming result, marks
 * its state and calls back into InAppPurchaseManager.queryProductDetails with itself as the
 * continuation.
 */
package app.purchase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.managers.purchase.InAppPurchaseManager", f = "InAppPurchaseManager.kt", l = 277, m = "queryProductDetailsList")
public final class QueryProductDetailsListContinuation extends ContinuationImpl {
    public int continuationState;
    public final InAppPurchaseManager manager;
    public Object result;

    public QueryProductDetailsListContinuation(InAppPurchaseManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks the state as a resumption, kept distinct from any
        // non-negative state value.
        this.continuationState |= Integer.MIN_VALUE;
        return InAppPurchaseManager.queryProductDetails(this.manager, null, this);
    }
}
