package app.trips.warnings

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import app.preferences2.addValue
import java.time.LocalDateTime

/**
 * Lägger till nuvarande tidpunkt i listan pref_ratings_list.
 */
class AppReportTripStatsJob internal constructor(private val context: Context) {

    /**
     * Appends the current local date-time to pref_ratings_list. The value is a string set, so two
     * calls that produce the same timestamp string store only one entry.
     */
    suspend operator fun invoke() {
        val prefs = PreferenceStore.getDataStore2(context)
        val initialValue = setOf<String>()
        val prefKey = stringSetKey("pref_driven_too_fast_list")
        val prefKeyTrips = stringSetKey("pref_trips_list")
        val prefKeyAds = stringSetKey("pref_ads_list")
        val prefKeyNavigationTrips  = stringSetKey("pref_navigation_trips_list")
        val prefKeyTripRatings = stringSetKey("pref_ratings_list")

        // ratings
        val myListOfValuesTripRatings = Preference(prefs, prefKeyTripRatings, initialValue)
        // Stored as ISO-8601 text with no zone offset, in device local time.
        myListOfValuesTripRatings.addValue(LocalDateTime.now().toString())
    }
}
