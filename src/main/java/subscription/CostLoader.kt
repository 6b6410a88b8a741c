package subscription

import android.content.Context
import app.pro.pricing.showPurchaseError
import kotlinx.coroutines.CancellationException
import nl.talririx.fmx.activities.pro.ProType

/**
 * The price a plan row shows, fetched from the store (empty for the free Start plan). A failed
 * fetch shows the purchase error, which closes the screen, and leaves the price empty.
 */
suspend fun loadCost(plan: ProType, context: Context): String =
    try {
        plan.fetchFormattedPrice(context, false)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        showPurchaseError(e, context)
        ""
    }
