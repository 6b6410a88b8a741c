package app.feedback

import android.content.Context
import app.notification.PreferenceKeys
import app.parse.SubscriptionSync
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The store said the plan is already owned: asks the account server for the user's subscriptions
 * and tells [callback] on the main thread whether a pro subscription is active now.
 */
class ItemAlreadyOwnedTask(
    private val context: Context,
    private val callback: (Boolean) -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val active = SubscriptionSync.validateSubscriptions(context) &&
            PreferenceKeys.proSubscriptionActive.getBoolean(context)
        withContext(Dispatchers.Main) {
            callback(active)
        }
    }
}
