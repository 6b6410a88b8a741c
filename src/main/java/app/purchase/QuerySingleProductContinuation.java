/*
 * Continuation for fetchProductDetails. On resume it stores the incoming result, sets the sign bit
 * of resultFlags and re-enters fetchProductDetails with itself. A suspended marker is passed
 * straight back, and any other value is wrapped by ResultBox.boxResult.
 */
package app.purchase;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nl.talririx.models.data.purchase.Product;

/**
 * Coroutine debug metadata that records the source file, three suspension lines and the method
 * name for stack traces. It does not change what the code does.
 */
@DebugMetadata(c = "nl.talririx.managers.purchase.InAppPurchaseManager", f = "InAppPurchaseManager.kt", l = {220, 243, 244}, m = "querySingleProductDetails-BWLJW6A")
public final class QuerySingleProductContinuation extends ContinuationImpl {
    public int continuationState;
    public final InAppPurchaseManager manager;
    public Object result;
    public InAppPurchaseManager purchaseManager;
    public int resultFlags;
    public Product product;

    public QuerySingleProductContinuation(InAppPurchaseManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.resultFlags |= Integer.MIN_VALUE;
        Object object = this.manager.fetchProductDetails(null, 0, null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return app.util.ResultBox.boxResult(object);
    }
}
