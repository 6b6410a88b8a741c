/*
 * Receives the Play Billing result of consuming a purchase for one product and forwards the
 * outcome to the manager's priceCallback. On response code 0 it logs success to AppLogger and
 * Crashlytics, tracks an account_purchase_consumed event with the product id and passes 0. On any
 * other code it logs the code and debug message and passes that code through.
 */
package app.purchase

import text.Analytics
import logging2.AppLogger
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.talririx.fmcore.data.model.StringParam

// Handles the result of consuming a purchase.
class PurchaseConsumeListener(private val productId: String, private val manager: InAppPurchaseManager) : ConsumeResponseListener {
    override fun onConsumeResponse(result: BillingResult, consumToken: String) {
        val responseCode: Int = result.getResponseCode()
        if (responseCode == 0) {
            StringBuilder().apply {
                append("[IAP] Status for ")
                append(productId)
                append(": consumed")
            }.toString()
                .also {
                AppLogger.getDefaultLogger()?.info(it)
                try {
                    // As in the acknowledge listener, an IllegalStateException from Crashlytics is
                    // logged through AppLogger, so tracking and the callback still happen.
                    FirebaseCrashlytics.getInstance().log(it)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException(
                        "Exception logging to firebase crashlytics",
                        exception
                    )
                }
            }
            Analytics.track(manager.context, "account_purchase_consumed",
                StringParam("id", productId)
            )
            // priceCallback is nullable; when it is unset, the consume result reaches only the
            // logs and analytics.
            manager.priceCallback?.invoke(0)
        } else {
            val debugMessage = result.getDebugMessage()
            StringBuilder().apply {
                append("[IAP] Status for ")
                append(productId)
                append(": failed to consume. Failed with responseCode: ")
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
            // A nonzero code such as 8 reaches the callback as 8, so receivers can tell success
            // only by 0.
            manager.priceCallback?.invoke(responseCode)
        }

    }
}
