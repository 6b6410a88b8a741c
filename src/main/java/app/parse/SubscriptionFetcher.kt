/*
 * Creates a default account service for the context on each call and returns its getSubscriptions
 * result unchanged.
 */
package app.parse

import account.AccountService
import android.content.Context

class SubscriptionFetcher(
    private val context: Context,
) {
    suspend fun fetch() =
        AccountService.ServiceFactory.createDefault(context)
            .getSubscriptions()
}
