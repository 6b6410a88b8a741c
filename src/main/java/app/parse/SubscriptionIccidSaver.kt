/*
 * Stores whether the given subscription has a non-empty ICCID as the userHasDash preference.
 */
package app.parse

import nl.talririx.models.data.subscription.AccountSubscription
import app.preferences.PreferencesRepository
import app.util.StringUtils

class SubscriptionIccidSaver(
    private val repository: PreferencesRepository,
    private val subscription: AccountSubscription?,
) {
    suspend fun save() {
        // A null subscription passes a null iccid to the check.
        val userHasDash = StringUtils.isNotNullOrEmpty(subscription?.iccid)
        repository.userHasDash.save(userHasDash)
    }
}
