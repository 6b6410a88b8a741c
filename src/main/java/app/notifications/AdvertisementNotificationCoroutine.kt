/*
 * Appends the current local date and time, as an ISO-8601 text, to a string-set preference in the
 * service's DataStore.
 */
package app.notifications

import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.preferences2.Preference
import app.preferences2.addValue
import app.preferences2.dataStore
import nl.talririx.services.base.TalririxBaseService
import java.time.LocalDateTime

suspend fun advertisementNotificationCoroutine(service: TalririxBaseService) {
    // An empty set is the default used when the key has no stored value yet.
    val adsPreference = Preference(
        service.dataStore,
        stringSetPreferencesKey("pref_ads_list"),
        emptySet<String>()
    )
    // Records the moment the advertisement notification was shown
    adsPreference.addValue(LocalDateTime.now().toString())
}
