/*
 * Runs SubscriptionSync.validateSubscriptions and hands the boolean result to an optional
 * callback.
 */
package app.parse

import android.content.Context
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class SubscriptionValidator(
    private val context: Context,
    private val callback: ((Boolean) -> Any?)?,
) {
    suspend fun validate() {
        val isValid = SubscriptionSync.validateSubscriptions(context)
        // The callback runs on the main dispatcher after validation finishes, and a null callback
        // is skipped.
        withContext(Dispatchers.Main) {
            callback?.invoke(isValid)
        }
    }
}
