package pitstopflow

import android.content.Context
import app.parse.SubscriptionSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The pit stop screen's check on resume, as the coroutine block that screen launches: asks the
 * account server for the account's subscriptions (which stores them, pit stop included), then
 * hands whether that worked to [onChecked] on the main thread.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class SubscriptionCollector(
    context: Context,
    onChecked: (Boolean) -> Unit,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? by (subscriptionCheck(context, onChecked) as (CoroutineScope, Continuation<Unit>) -> Any?)

private fun subscriptionCheck(context: Context, onChecked: (Boolean) -> Unit): suspend CoroutineScope.() -> Unit = {
    val validated = SubscriptionSync.validateSubscriptions(context)
    withContext(Dispatchers.Main) { onChecked(validated) }
}
