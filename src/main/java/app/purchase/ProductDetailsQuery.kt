/*
 * Turns the callback-based queryProductDetailsAsync into a suspend call by completing a
 * CompletableDeferred from the billing callback and awaiting it.
 */
package app.purchase

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred

// Queries product details and suspends until the billing client answers.
class ProductDetailsQuery(private val manager: InAppPurchaseManager, builder: QueryProductDetailsParams.Builder) {
    private val paramsBuilder = builder

    suspend operator fun invoke(): ProductDetailsResult {
        val productDetailsResult: ProductDetailsResult
        // The builder is built on each invocation, so every call reflects its state at that
        // moment.
        val queryParams = paramsBuilder.build()
        val deferredVal = CompletableDeferred<ProductDetailsResult>()
        manager.billingClient.queryProductDetailsAsync(queryParams) { billingResult, productDetailsList ->
            deferredVal.complete(ProductDetailsResult(billingResult, productDetailsList))
        }
        // Suspends the calling coroutine without blocking its thread until the callback fires.
        productDetailsResult = deferredVal.await()
        return productDetailsResult

    }
}
