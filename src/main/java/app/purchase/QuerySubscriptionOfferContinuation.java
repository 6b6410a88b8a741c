/*
 * Continuation for getSubscriptionOffers. invokeSuspend saves the result, flags the state as
 * resumed and calls getSubscriptionOffers again with itself as the continuation.
 */
package app.purchase;

import java.io.Serializable;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.managers.purchase.InAppPurchaseManager", f = "InAppPurchaseManager.kt", l = 185, m = "querySubscriptionOfferDetails-gIAlu-s")
public final class QuerySubscriptionOfferContinuation extends ContinuationImpl {
    public int continuationState;
    public final InAppPurchaseManager manager;
    public Object result;

    public QuerySubscriptionOfferContinuation(InAppPurchaseManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.continuationState |= Integer.MIN_VALUE;
        // The call returns Serializable, so both COROUTINE_SUSPENDED and a finished value fit the
        // one variable. Only a finished value reaches ResultBox.boxResult.
        Serializable object = this.manager.getSubscriptionOffers(null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return app.util.ResultBox.boxResult(object);
    }
}
