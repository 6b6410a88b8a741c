/*
 * Loads formatted price text into textState and tracks progress in loadingState. ProTypeStart
 * skips loading and clears the flag. A failed fetch shows a purchase error and leaves loading set.
 */
package app.pro.pricing

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import nl.talririx.fmx.activities.pro.ProType

class ProTextLoader(
    private val proState: ProType,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val textState: MutableState<String>,
) {
    suspend fun load(
        scope: CoroutineScope,
    ) {
        if (proState is ProType.ProTypeStart) {
            loadingState.value = false
            return
        }
        loadingState.value = true
        try {
            textState.value = proState.fetchFormattedPrice(context, false)
        } catch (e: Exception) {
            // Rethrows if the scope was cancelled, so a cancelled load does not show an error.
            scope.coroutineContext.ensureActive()
            showPurchaseError(e, context)
            return
        }
        // An empty result keeps the loading flag set.
        loadingState.value = textState.value.isEmpty()
    }
}
