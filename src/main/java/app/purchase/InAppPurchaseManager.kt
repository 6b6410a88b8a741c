/*
 * Wraps the Play Billing client and listens to both its connection events and its purchase events,
 * storing product prices and unused purchase tokens in preferences. Once setup succeeds, prices
 * for the known products are fetched and saved, then in-app purchases are queried into
 * lastCheckedPurchases. A purchase starts in launchBillingFlow, which keeps its callback in
 * priceCallback, and its outcome arrives in onPurchasesUpdated. Each completed purchase has its
 * token cached and its receipt saved for a logged-in user, and consumeProduct then consumes or
 * acknowledges it. fetchProductDetails and launchBillingFlow each retry when the service is
 * unavailable, using separate counters.
 */
package app.purchase

import text.Analytics
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.parse.ParseUser
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.utils.exception.PlayBillingProductNotFoundException
import nl.talririx.fmcore.utils.exception.PlayBillingServiceDisconnectedException
import nl.talririx.models.data.purchase.Product
import app.notification.PreferenceKeys
import app.parse.ReceiptSaver
import app.singleton.SingletonHolder

/**
 * Registers itself as both the connection listener and the purchase listener of every client it
 * builds, so each client created here reports back to this same instance.
 */
class InAppPurchaseManager(val context: Context) : BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Counts reconnects made by launchBillingFlow across calls; it is reset to 0 once the client
     * is ready or after giving up.
     */
    private var reconnectAttempts = 0
    var billingState = 0
    var queryState = 0

    /**
     * Built once here and replaced by connectBillingClient, so code reading this field after a
     * reconnect sees the new instance, while the old client still reports to this object as its
     * listener.
     */
    @JvmField
    var billingClient: BillingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(this)
        .build()

    val allProducts = Product.values()
    private val productIds = listOf(
        Product.TALRIRIX_PRO.productId,
        Product.ELBENIA_JEBROER.productId,
        Product.ELBENIA_BRABO.productId,
        Product.ELBENIA_OLAV_MOL.productId,
        Product.ELBENIA_ENZO_KNOL.productId
    )

    /**
     * Ids of every known product outside productIds; a purchase of one of these reaches the
     * acknowledge branch of consumeProduct rather than the consume branch.
     */
    private val extraProductIds = allProducts.map { it.productId } - productIds.toSet()
    /**
     * The in-app and subscription lists are queried separately in onBillingSetupFinished, one
     * request per list.
     */
    private val inAppProducts = allProducts.filter { it.productType == BillingClient.ProductType.INAPP }
    private val subscriptionProducts = allProducts.filter { it.productType == BillingClient.ProductType.SUBS }
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Delay before the reconnect posted by onBillingServiceDisconnected.
     */
    var retryDelayMs = 100L
    /**
     * Receives a response code for the purchase started last by launchBillingFlow: the failure
     * code from onPurchasesUpdated, or ERROR from consumeProduct when the receipt was not saved.
     */
    var priceCallback: ((Int) -> Unit)? = null

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        AppLogger.log("[IAP] billing setup finished with response: ${billingResult.responseCode}")

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Runs on IO because queryProductDetails suspends; a failed query yields an empty
            // list, so prices are skipped but purchases are still queried.
            CoroutineLauncher.launch(Dispatchers.IO) {
                val inAppProductDetails = queryProductDetails(inAppProducts)
                val subsProductDetails = queryProductDetails(subscriptionProducts)
                for (details in subsProductDetails + inAppProductDetails) {
                    // Details whose id Product.getByProductId does not recognise are skipped.
                    val knownProduct = Product.getByProductId(details.productId) ?: continue

                    details.oneTimePurchaseOfferDetails?.let {
                        logAndTrack("[IAP] Updated price for ${details.productId}: ${it.formattedPrice}")
                        PreferenceKeys.putStringPreference(context, knownProduct.lastKnownPricePreferenceKey, it.formattedPrice)
                    }

                    // Every pricing phase of every offer writes the same preference key, so the
                    // last one wins: with phases listed as a trial and then a monthly price, the
                    // monthly price is the one kept.
                    details.subscriptionOfferDetails?.forEach {
                        it.pricingPhases.pricingPhaseList.forEach { offer ->
                            logAndTrack("[IAP] Updated price for ${details.productId}: ${offer.formattedPrice}")
                            PreferenceKeys.putStringPreference(context, knownProduct.lastKnownPricePreferenceKey, offer.formattedPrice)
                        }
                    }
                }

                queryPurchases()
            }
        } else {
            AppLogger.log("billing setup finished with message: ${billingResult.debugMessage}")
        }
    }

    override fun onBillingServiceDisconnected() {
        logAndTrack("[IAP] billing service was disconnected, trying to reconnect in $retryDelayMs ms")
        Analytics.logEvent(context, "error_play_store_unavailable")
        // Reconnects on the main looper after retryDelayMs, which grows tenfold with each attempt.
        mainHandler.postDelayed(PurchaseRunnable(this, 0), retryDelayMs)
    }

    /**
     * Always builds a fresh client and replaces billingClient, so the readiness check sees a new,
     * unconnected client and a connection is started on every call.
     */
    fun connectBillingClient() {
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        if (!billingClient.isReady && billingClient.connectionState != BillingClient.ConnectionState.CONNECTING) {
            try {
                // Exceptions from startConnection are reported rather than rethrown, which leaves
                // the new client unconnected.
                billingClient.startConnection(this)
            } catch (exception: Exception) {
                AppLogger.reportError(AppLogger.getDefaultLogger(), "Exception starting connection with Play Store billing client.", exception)
            }
        }
    }

    /**
     * Called with the outcome of saving the receipt. On success the cached token preference is
     * cleared before the consume or acknowledge request is sent; on failure the token stays stored
     * and priceCallback receives ERROR.
     */
    fun consumeProduct(sku: String, purchaseToken: String, success: Boolean) {
        if (success) {
            val product: Product? = Product.getByProductId(sku)
            product?.let {
                logAndTrack("[IAP] clearing purchase token preference for: $sku")
                PreferenceKeys.putStringPreference(context, product.unusedPurchaseTokenPreferenceKey, null)
            } ?: logAndTrack("[IAP] trying to clear purchase token preference for unknown product: $sku")

            // Consume purchases of the products in productIds, acknowledge all others
            if (productIds.contains(sku)) {
                billingClient.consumeAsync(
                    ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                    PurchaseConsumeListener(sku, this)
                )
            } else {
                // A product id that is in allProducts but not in productIds, and so is in
                // extraProductIds, reaches this branch.
                billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                    PurchaseAcknowledgeListener(sku, this)
                )
            }
        } else {
            priceCallback?.invoke(BillingClient.BillingResponseCode.ERROR)
        }
    }

    /**
     * OK hands the purchases on. ITEM_ALREADY_OWNED refreshes lastCheckedPurchases without
     * invoking priceCallback. Any other code, user cancellation included, goes to priceCallback.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (val responseCode = billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let { handlePurchases(it) }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                logAndTrack("[IAP] [ITEM ALREADY OWNED] ${billingResult.debugMessage}")
                queryPurchases()
            }
            else -> {
                logAndTrack("[IAP] launchBillingFlow failed with responseCode: $responseCode and message ${billingResult.debugMessage}")
                priceCallback?.invoke(billingResult.responseCode)
            }
        }

        // One analytics event is sent per purchase whatever the branch above, identified by its
        // first product; "success" is "true" only for OK.
        purchases?.forEach {
            Analytics.logEventWithParams(
                context,
                "iap_bought",
                hashMapOf(
                    "success" to (billingResult.responseCode == BillingClient.BillingResponseCode.OK).toString(),
                    "identifier" to it.products.first()
                )
            )
        }
    }

    /**
     * Purchases in any other state, pending ones included, are only logged and are neither saved
     * nor consumed.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                logAndTrack("[IAP] launchBillingFlow success")

                // Cache the purchase token in preferences
                val cachedProductId = purchase.products.first()
                val cachedPurchaseToken = purchase.purchaseToken
                val cachedProduct = Product.getByProductId(cachedProductId)
                if (cachedProduct == null) {
                    logAndTrack("[IAP] trying to save purchase token for unknown product: $cachedProductId")
                } else {
                    // The token stays in this preference until consumeProduct clears it after a
                    // saved receipt, so a token whose receipt failed to save remains stored.
                    PreferenceKeys.putStringPreference(context, cachedProduct.unusedPurchaseTokenPreferenceKey, cachedPurchaseToken)
                }

                // Save the receipt for a logged in user, otherwise report the failure right away
                val purchaseToken = purchase.purchaseToken
                val productId = purchase.products.first()
                // Bridges the receipt result into consumeProduct, using the purchase's first
                // product and its token.
                val onReceiptSaved: (Boolean) -> Unit = { saved ->
                    consumeProduct(purchase.products.first(), purchase.purchaseToken, saved)
                }
                // Without a current Parse user nothing is saved, and the failure path runs at once
                // on the calling thread.
                if (ParseUser.getCurrentUser() == null) {
                    onReceiptSaved.invoke(false)
                } else {
                    // The receipt save is started on the IO dispatcher.
                    CoroutineLauncher.launch(Dispatchers.IO) {
                        ReceiptSaver(context, productId, purchaseToken, onReceiptSaved).saveReceipt()
                    }
                }
            } else {
                AppLogger.logError("[IAP] Cannot process purchase $purchase. State was not PURCHASED")
            }
        }
    }

    /** The purchases the last successful query returned; null until a query succeeded. */
    var lastCheckedPurchases: List<Purchase>? = null

    /**
     * Queries only in-app purchases, not subscriptions. On a failed query, lastCheckedPurchases
     * keeps its previous value.
     */
    private fun queryPurchases() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult: BillingResult, purchases: List<Purchase> ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                logAndTrack("Querying purchases for TYPE_INAPP failed with response ${billingResult.responseCode}")
            } else {
                lastCheckedPurchases = purchases
            }
        }
    }

    /**
     * Runs on Main. When the client is ready, it fetches details, launches the flow and keeps
     * callback in priceCallback for onPurchasesUpdated, while a failed fetch goes straight to
     * callback. When the client is not ready, it starts a connection through BillingStartListener,
     * which is given the same arguments.
     */
    fun launchBillingFlow(activity: Activity, product: Product, offerToken: String? = null, callback: ((Int) -> Unit)) {
        // Launch a coroutine to handle the connection and purchasing
        CoroutineLauncher.launch(Dispatchers.Main) {
            // First check if the client is connected
            if (billingClient.isReady) {
                logAndTrack("[IAP] billing client is ready, starting billing flow")
                // A ready client clears the reconnect count left by earlier calls.
                reconnectAttempts = 0

                // Proceed to query product details and launch the purchase
                fetchProductDetails(product).onSuccess { fetchedProductDetails ->
                    val offerToken = offerToken ?: fetchedProductDetails.subscriptionOfferDetails
                        ?.firstOrNull { it.offerToken.isNotEmpty() }
                        ?.offerToken

                    val productDetailsParamsList = listOf(
                        ProductDetailsParams.newBuilder()
                            .setProductDetails(fetchedProductDetails)
                            .setOfferToken(offerToken ?: "")
                            .build()
                    )

                    val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()

                    // Launch the purchase flow
                    billingClient.launchBillingFlow(activity, flowParams)

                    // Keep the callback for the result reported to onPurchasesUpdated
                    priceCallback = callback
                }.onFailure { exception ->
                    AppLogger.reportException("[IAP] Error querying sku details: ${exception.message}", null)
                    callback.invoke(BillingClient.BillingResponseCode.ERROR)
                }
            } else {
                // If the client is not ready, check the reconnect attempts and retry
                if (reconnectAttempts <= 3) {
                    logAndTrack("[IAP] billing client is not ready, trying to reconnect and continue flow")
                    reconnectAttempts++
                    billingClient.startConnection(
                        BillingStartListener(
                            this@InAppPurchaseManager,
                            activity,
                            product,
                            offerToken,
                            callback
                        )
                    )
                } else {
                    logAndTrack("[IAP] Error billing client is not ready, already tried 3 times")
                    reconnectAttempts = 0
                    callback.invoke(BillingClient.BillingResponseCode.ERROR)
                }
            }
        }
    }

    /**
     * Returns from inside the inline onSuccess and onFailure lambdas. A subscription product
     * yields its offers, while a subscription with null offers or a non-subscription product
     * yields a failure. A failed fetch is passed through.
     */
    suspend fun getSubscriptionOffers(product: Product): Result<List<ProductDetails.SubscriptionOfferDetails>> {
        fetchProductDetails(product)
            .onSuccess { productDetails ->
                when (productDetails.productType) {
                    BillingClient.ProductType.SUBS -> {
                        return Result.success(
                            productDetails.subscriptionOfferDetails
                                ?: return Result.failure(IllegalStateException("There were no subscriptions on this product"))
                        )
                    }
                    else -> return Result.failure(IllegalArgumentException("`product` was not of type subscription"))
                }
            }
            .onFailure {
                return Result.failure(it)
            }

        return Result.failure(IllegalStateException("Couldn't retrieve subscription offer details"))
    }

    /**
     * Builds one request for all the listed products. Any non-OK response is reported and treated
     * as no details, so callers cannot tell a failure from an empty result.
     */
    private suspend fun queryProductDetails(productIdList: List<Product>): List<ProductDetails> {
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productIdList.forEach { product ->
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product.productId)
                    .setProductType(product.productType)
                    .build()
            )
        }

        // Build the query product details parameters
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        val result = billingClient.queryProductDetails(queryProductDetailsParams)
        val billingResult = result.billingResult
        return if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A null list from an OK response also yields an empty list.
            result.productDetailsList ?: emptyList()
        } else {
            AppLogger.reportException("[IAP] Error querying sku details: ${billingResult.debugMessage}", null)
            emptyList()
        }
    }

    suspend fun fetchProductDetails(
        product: Product,
        retryCount: Int = 0,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<ProductDetails> {
        val queryParams = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product.productId)
                    .setProductType(product.productType)
                    .build()
            )
        )

        // The query itself runs on the given dispatcher; the response code then chooses the
        // result.
        val queryResult = withContext(dispatcher) {
            billingClient.queryProductDetails(queryParams.build())
        }

        return when (queryResult.billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                AppLogger.logStubLabeled("[IAP]", "Product details found for ${product.productId}")
                val productDetailsList: List<ProductDetails> = queryResult.productDetailsList.orEmpty()
                // Only the first entry is used, since only one product was requested.
                if (productDetailsList.isNotEmpty()) {
                    Result.success(productDetailsList.first())
                } else {
                    AppLogger.logStubLabeled(
                        "[IAP]",
                        "No product details found for ${product.productId} ${queryResult.billingResult.debugMessage}"
                    )
                    Result.failure(
                        PlayBillingProductNotFoundException(
                            "No product details found for ${product.productId} ${queryResult.billingResult.debugMessage}"
                        )
                    )
                }
            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                // Retries while retryCount is at most 3. Starting from the default 0, that means
                // up to four reconnects, each followed by a 2 second wait, before failing with
                // PlayBillingServiceDisconnectedException.
                if (retryCount <= 3) {
                    AppLogger.logStubLabeled("[IAP]", "Service disconnected, trying to reconnect and continue flow")
                    // connectBillingClient replaces billingClient, so the recursive call queries
                    // the new client.
                    connectBillingClient()
                    delay(2.seconds)
                    fetchProductDetails(product, retryCount + 1)
                } else {
                    AppLogger.logStubLabeled("[IAP]", "Service disconnected, already tried 3 times")
                    AppLogger.logStubLabeled("[IAP]", "Error querying product details: ${queryResult.billingResult.debugMessage}")
                    Result.failure(
                        PlayBillingServiceDisconnectedException(
                            "Error querying product details: ${queryResult.billingResult.debugMessage}"
                        )
                    )
                }
            }

            else -> {
                AppLogger.logStubLabeled("[IAP]", "Error querying sku details: ${queryResult.billingResult.debugMessage}")
                // Any other code fails with a plain Exception that carries the debug message.
                Result.failure<ProductDetails>(Exception("Error querying sku details: ${queryResult.billingResult.debugMessage}"))
            }
        }
    }

    // Logs the message and forwards it to crashlytics
    private fun logAndTrack(message: String) {
        AppLogger.getDefaultLogger()?.info(message)
        // Only IllegalStateException from the Crashlytics logger is caught and logged; any other
        // exception propagates to the caller.
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
        }
    }

    companion object : SingletonHolder<InAppPurchaseManager>(::InAppPurchaseManager) {
        var cachedDetails: List<ProductDetails> = emptyList()

        /**
         * Assigned once from cachedDetails when the companion is initialised, so it holds the
         * empty list, and later assignments to cachedDetails do not change it.
         */
        val defaultDetails: List<ProductDetails> = cachedDetails

        val products = listOf(
            Product.ELBENIA_BRABO,
            Product.TALRIRIX_PRO_SUBSCRIPTION,
            Product.ELBENIA_JEBROER,
            Product.ELBENIA_OLAV_MOL,
            Product.ELBENIA_ENZO_KNOL,
        )
    }
}
