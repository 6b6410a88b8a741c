/*
 * A Runnable that asks the manager's billing client to connect. It passes the captured manager,
 * activity, product, product id and callback to a new BillingStartListener, which handles the
 * connection outcome.
 */
package app.purchase;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

import nl.talririx.models.data.purchase.Product;

// Connects the billing client and continues the purchase once it is ready.
public final class PurchaseLaunchTask2 implements Runnable {
    public final Activity activity;
    public final Function1 callback;
    public final InAppPurchaseManager manager;
    public final Product product;
    public final String productId;

    public PurchaseLaunchTask2(InAppPurchaseManager manager, Activity activity, Product product, String productId, Function1 callback) {
        this.manager = manager;
        this.activity = activity;
        this.product = product;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        InAppPurchaseManager manager = this.manager;
        Activity activity = this.activity;
        Product product = this.product;
        String productId = this.productId;
        Function1 callback = this.callback;
        // The listener receives all five captured values, so whatever happens after connecting can
        // reach the activity and report through the callback.
        manager.billingClient.startConnection(new BillingStartListener(manager, activity, product, productId, callback));
    }
}
