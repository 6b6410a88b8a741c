/*
 * Loads the selected ProType's formatted price into Compose state and sets the loading flag from
 * the result. The start type skips the fetch. On failure, the exception goes to both loggers, and
 * if no price was shown yet, a toast explains and the hosting Activity finishes.
 */
package subscription

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.util.getStringRes
import kotlinx.coroutines.ensureActive
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.CoroutineScope
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.fmcore.utils.exception.PlayBillingProductNotFoundException
import nl.talririx.fmx.activities.pro.ProType

suspend fun CoroutineScope.SubscriptionLoader(selection: ProType, context: Context, isLoading: MutableState<Boolean>, subscriptionText: MutableState<String>) {
    if (selection is ProType.ProTypeStart) {
        isLoading.value = false
    } else {
        isLoading.value = true
        try {
            subscriptionText.value = selection.fetchFormattedPrice(context, false)
        } catch (e: Exception) {
            // Throws if the coroutine was cancelled, so a cancellation is never logged or handled
            // as a fetch failure.
            coroutineContext.ensureActive()
            val currentSubPrice = subscriptionText.value

            AppLogger.reportException(
                "[IAP]" + (e.message ?: "Exception fetching subscription products"), e
            )
            CrashlyticsLogger.getInstance().recordException(e)

            // The screen closes only when no earlier price exists, and context must then be an
            // Activity or the cast throws; otherwise the old price stays shown.
            if (currentSubPrice.isBlank()) {
                Toast.makeText(
                    context,
                    if (e is PlayBillingProductNotFoundException) getStringRes(R.string.pro_purchase_unavailable, context)
                    else getStringRes(R.string.pro_purchase_something_went_wrong, context),
                    Toast.LENGTH_LONG
                ).show()
                (context as Activity).finish()

            }
            return
        }
        // Loading ends only when the fetched price text is non-empty.
        isLoading.value = !subscriptionText.value.isNotEmpty()
    }
}
