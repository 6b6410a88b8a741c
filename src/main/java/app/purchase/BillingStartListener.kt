/*
 * Retries a failed start of the billing client connection and, once setup succeeds, hands off to
 * the manager's purchase flow. Two counters on the shared InAppPurchaseManager bound the retries:
 * queryState counts lost service connections and billingState counts setup results with a nonzero
 * code. Each retry is a task posted on manager.mainHandler 500 ms later. When a counter passes its
 * limit it is reset to 0 and the callback receives a terminal code instead. Every log line goes to
 * both AppLogger and Crashlytics.
 */
package app.purchase

import android.app.Activity
import logging2.AppLogger
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.talririx.models.data.purchase.Product

// Listens for the billing client connection and retries on failure.
class BillingStartListener(private val manager: InAppPurchaseManager,
    private val activity: Activity,
    private val product: Product,
    private val productId: String?,
    private val callback: (status: Int) -> Unit) :
    BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        // Retries while queryState is 0 through 3: starting from 0, four disconnects each post a
        // PurchaseLaunchTask, and the fifth sees 4 and gives up.
        if (manager.queryState <= 3) {
            "[IAP] Failed starting billingClient connection".also {
                AppLogger.getDefaultLogger()?.info(it)
                try {
                    // An IllegalStateException from Crashlytics is logged through AppLogger and
                    // does not stop the retry below.
                    FirebaseCrashlytics.getInstance().log(it)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException(
                        "Exception logging to firebase crashlytics",
                        exception
                    )
                }
            }
            manager.queryState++
            manager.mainHandler.postDelayed(
                PurchaseLaunchTask(manager,activity, product,productId, callback), 500L
            )
        } else {
            "[IAP] Failed starting billingClient connection, already tried 3 times".also {
                AppLogger.getDefaultLogger()?.info(it)
                try {
                    FirebaseCrashlytics.getInstance().log(it)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException(
                        "Exception logging to firebase crashlytics",
                        exception
                    )
                }
            }
            // Resetting gives a later purchase attempt a fresh retry budget.
            manager.queryState = 0
            callback.invoke(-1)
        }

    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode: Int = billingResult.getResponseCode()
        // Zero is the Play Billing success code; only then does the flow continue, and the setup
        // retry counter is cleared.
        if (responseCode == 0) {
            "[IAP] Success starting billingClient connection"
                .also {
                AppLogger.getDefaultLogger()?.info(it)
                try {
                    FirebaseCrashlytics.getInstance().log(it)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException(
                        "Exception logging to firebase crashlytics",
                        exception
                    )
                }
            }
            manager.billingState = 0
            manager.launchBillingFlow(activity, product,productId, callback)
        } else {
            // This counter is separate from the disconnect path's. With billingState at 0 through
            // 3 a retry is scheduled; at 4 the caller gets 6, and the return skips the retry code.
            if (manager.billingState > 3) {
                "[IAP] Failed starting billingClient connection, already tried 3 times".also {
                AppLogger.getDefaultLogger()?.info(it)
                try {
                    FirebaseCrashlytics.getInstance().log(it)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException(
                        "Exception logging to firebase crashlytics",
                        exception
                    )
                }
            }
                manager.billingState = 0
                callback.invoke(6)
                return
            }
            StringBuilder().apply {
                append("[IAP] Error starting billingClient connection, with response code: ")
                append(responseCode)
                append(", trying to reconnect and continue flow")
            }.toString()
                .also {
                    AppLogger.getDefaultLogger()?.info(it)
                }
                .also {
                try {
                    FirebaseCrashlytics.getInstance().log(it)
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException(
                        "Exception logging to firebase crashlytics",
                        exception
                    )
                }
            }
            // The counter is raised before posting so the next setup result sees the new value;
            // this retry goes through PurchaseLaunchTask2, not PurchaseLaunchTask.
            manager.billingState++
            manager.mainHandler.postDelayed(
                PurchaseLaunchTask2(manager, activity, product, productId, callback), 500L
            )
        }

    }
}
