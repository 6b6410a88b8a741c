package subscription

import android.content.Context
import app.coroutines.CoroutineLauncher
import app.feedback.ItemAlreadyOwnedTask
import kotlinx.coroutines.Dispatchers

/**
 * The store reports the subscription as already owned: the account server is asked for the user's
 * subscriptions, and [onRegistered] runs (on the main thread) once it holds an active pro one.
 */
fun registerActiveSubscriptionWithBackend(context: Context, onRegistered: () -> Unit) {
    CoroutineLauncher.launch(
        Dispatchers.IO,
        ItemAlreadyOwnedTask(context, { active -> if (active) onRegistered() }, null)
    )
}
