/*
 * Raises a loading flag, then fills two Compose states with formatted prices from the ProType. A
 * failure is reported as a purchase error.
 */
package app.pro.pricing

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmx.activities.pro.ProType

internal suspend fun CoroutineScope.loadPricingCompare(
    viewModel: ProType,
    context: Context,
    loading: MutableState<Boolean>,
    priceState: MutableState<String>,
    altPriceState: MutableState<String>,
) {
    loading.value = true
    try {
        // Both calls use the same ProType. Only the boolean differs, and the true result goes to
        // altPriceState.
        priceState.value = viewModel.fetchFormattedPrice(context, false)
        altPriceState.value = viewModel.fetchFormattedPrice(context, true)
    } catch (e: Exception) {
        // Rethrows if the coroutine was cancelled, so a cancellation propagates instead of being
        // shown as a purchase error.
        this.coroutineContext.ensureActive()
        showPurchaseError(e, context)
        return
    }
    loading.value = false
}
