/*
 * Receives the Play Billing result of acknowledging a purchase for one product and reports it to
 * the manager's priceCallback. A zero response code counts as success: the outcome is logged to
 * AppLogger and Crashlytics, an analytics event carrying the product id is sent, and the callback
 * gets 0. Any other code is logged with the billing debug message and passed to the callback
 * unchanged.
 */
package app.purchase

import text.Analytics
import logging2.AppLogger
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.talririx.fmcore.data.model.StringParam

// Acknowledge subscription
class PurchaseAcknowledgeListener(private val productId: String, private val manager: InAppPurchaseManager) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        val responseCode: Int = result.getResponseCode()
        if (responseCode == 0) {
            StringBuilder().apply {
                append("[IAP] Status for ")
                append(productId)
                append(": acknowledged")
            }.toString()
                .also {
                AppLogger.getDefaultLogger()?.info(it)
                try {
                    // Crashlytics can throw IllegalStateException here; it is caught and logged so
                    // the analytics event and the callback still run.
                    FirebaseCrashlytics.getInstance().log(it)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException(
                        "Exception logging to firebase crashlytics",
                        exception
                    )
                }
            }
            Analytics.track(manager.context, "account_subscription_acknowledged",
                StringParam("id", productId)
            )
            // With priceCallback null, the outcome is only logged and tracked.
            manager.priceCallback?.invoke(0)
        } else {
            val debugMessage = result.getDebugMessage()
            StringBuilder().apply {
                append("[IAP] Status for ")
                append(productId)
                append(": failed to acknowledge. Failed with responseCode: ")
                append(responseCode)
                append(" and message: ")
            }.append(debugMessage).toString()
                .also {
                AppLogger.getDefaultLogger()?.info(it)
                try {
                    FirebaseCrashlytics.getInstance().log(it)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
                }
            }
            // The caller sees the raw billing response code, so a result of 7 arrives as 7; only 0
            // means success.
            manager.priceCallback?.invoke(responseCode)
        }

    }
}
