/*
 * Records one rating event by storing the current local time as text in the pref_ratings_list
 * string set. The DataStore comes from getDataStore2, and callers invoke the instance like a
 * function from a coroutine because the preference write suspends.
 */
package app.trips.warnings

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import app.preferences2.addValue
import java.time.LocalDateTime

/**
 * Lägger till nuvarande tidpunkt i listan pref_ratings_list.
 */
class AppReportTripStatsJob internal constructor(private val context: Context) {

    suspend operator fun invoke() {
        val prefs = PreferenceStore.getDataStore2(context)
        val initialValue = setOf<String>()
        val prefKey = stringSetPreferencesKey("pref_driven_too_fast_list")
        val prefKeyTrips = stringSetPreferencesKey("pref_trips_list")
        val prefKeyAds = stringSetPreferencesKey("pref_ads_list")
        val prefKeyNavigationTrips  = stringSetPreferencesKey("pref_navigation_trips_list")
        val prefKeyTripRatings = stringSetPreferencesKey("pref_ratings_list")

        // ratings
        val myListOfValuesTripRatings = Preference(prefs, prefKeyTripRatings, initialValue)
        // The text is LocalDateTime's ISO-8601 form without a zone offset, so a stored value
        // reflects the device's clock and time zone at the moment of the call.
        myListOfValuesTripRatings.addValue(LocalDateTime.now().toString())
    }
}
