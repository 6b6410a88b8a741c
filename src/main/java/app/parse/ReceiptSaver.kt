/*
 * Posts a purchase receipt to the account service, then logs the outcome and reports it through
 * the callback. The receipt combines the product id and purchase token given at construction with
 * the current Parse user's object id and the device id. On success, the returned data goes to
 * SubscriptionSync.syncProducts before logging. Both branches log to the app logger and
 * Crashlytics, and the callback runs last.
 */
package app.parse

import account.AccountService
import android.content.Context
import com.parse.ParseUser
import crashlytics.CrashlyticsLogger
import app.core.DeviceIds
import logging2.AppLogger
import app.network.safeApiCallSuspend
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.models.data.account.Receipt
import org.slf4j.Logger

class ReceiptSaver(
    private val context: Context,
    private val productId: String,
    private val purchaseToken: String,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun saveReceipt() {
        // Building the service and reading the user and device id happen inside the wrapped block,
        // so they share one call wrapper with postReceipt.
        val result = safeApiCallSuspend(1) {
            val accountService = AccountService.ServiceFactory.createDefault(context)
            val user = ParseUser.getCurrentUser()
            val accountId = user.objectId
            val deviceId = DeviceIds.getDeviceId(context)
            
            val receipt = Receipt(
                productId = productId,
                receipt = purchaseToken,
                userId = accountId,
                deviceId = deviceId,
            )
            
            accountService.postReceipt(receipt)
        }
        
        // Only ResponseWithData counts as success, so any other ResultWrapper, including other
        // Success subtypes, takes the failure branch.
        when (result) {
            is ResultWrapper.Success.ResponseWithData -> {
                SubscriptionSync.syncProducts(context, result.data)
                val message =
                    "[IAP] Save receipt result for $productId: [success: true] [purchaseToken $purchaseToken]"
                val logger: Logger? = AppLogger.getLogger()
                logger?.info(message)
                // Catching IllegalStateException from Crashlytics keeps a logging problem from
                // skipping the callback below.
                try {
                    CrashlyticsLogger.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException(
                        "Exception logging to firebase crashlytics",
                        e,
                    )
                }
                // The callback fires only after syncing and both log writes have finished.
                callback(true)
            }
            else -> {
                val message =
                    "[IAP] Save receipt result for $productId: [success: false] [purchaseToken $purchaseToken] [error: ${result.debugMessage()}]"
                val logger: Logger? = AppLogger.getLogger()
                logger?.info(message)
                // This uses the same guard as the success branch, so callback(false) still runs if
                // Crashlytics throws.
                try {
                    CrashlyticsLogger.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException(
                        "Exception logging to firebase crashlytics",
                        e,
                    )
                }
                callback(false)
            }
        }
    }
}
