/*
 * Records that navigation started by storing the current local time as text in the
 * pref_navigation_trips_list string set. The DataStore comes from getDataStore2, and the instance
 * is invoked like a function from a coroutine, since the preference write suspends.
 */
package app.trips.warnings

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import app.preferences2.addValue
import java.time.LocalDateTime

/**
 * Lägger till nuvarande tidpunkt i listan pref_navigation_trips_list.
 */
class NavigationStartedTripStatsJob internal constructor(private val context: Context) {

    suspend operator fun invoke() {
        val prefs = PreferenceStore.getDataStore2(context)
        val initialValue = setOf<String>()
        val prefKey = stringSetPreferencesKey("pref_driven_too_fast_list")
        val prefKeyTrips = stringSetPreferencesKey("pref_trips_list")
        val prefKeyAds = stringSetPreferencesKey("pref_ads_list")
        val prefKeyNavigationTrips  = stringSetPreferencesKey("pref_navigation_trips_list")
        val prefKeyTripRatings = stringSetPreferencesKey("pref_ratings_list")

        // Start nav pushes .now() to pref_navigation_trips_list.

        //navs
        val myListOfValuesNavigationsTrips = Preference(prefs, prefKeyNavigationTrips, initialValue)
        // The preference holds a set of strings, so only distinct texts can remain.
        // LocalDateTime's text includes fractional seconds when they are non-zero, which sets
        // apart starts made within the same second.
        myListOfValuesNavigationsTrips.addValue(LocalDateTime.now().toString())
    }
}
