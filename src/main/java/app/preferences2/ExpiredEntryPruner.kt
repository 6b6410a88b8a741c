/*
 * Prunes five string-set preferences in one DataStore by treating each stored string as
 * LocalDateTime text and dropping entries older than one year. One cutoff is computed, then each
 * list is read, filtered against it and the matches passed to removeValues, list by list in a
 * fixed order. A string that LocalDateTime.parse cannot read throws, which ends the run and leaves
 * the later lists untouched.
 */
package app.preferences2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject

class ExpiredEntryPruner @Inject constructor(dataStore: DataStore<Preferences>) {

    /**
     * Each list has its own key and falls back to an empty set.
     */
    val drivenTooFastList = Preference(
        dataStore, stringSetPreferencesKey("pref_driven_too_fast_list"), emptySet()
    )

    val tripsList = Preference(
        dataStore, stringSetPreferencesKey("pref_trips_list"), emptySet()
    )

    val adsList = Preference(
        dataStore, stringSetPreferencesKey("pref_ads_list"), emptySet()
    )

    val navigationTripsList = Preference(
        dataStore, stringSetPreferencesKey("pref_navigation_trips_list"), emptySet()
    )

    val ratingsList = Preference(
        dataStore, stringSetPreferencesKey("pref_ratings_list"), emptySet()
    )

    suspend fun pruneOlderThanYear() {
        // The cutoff is computed once, so all five lists share it; isBefore is strict, so an entry
        // exactly at the cutoff is kept.
        val aYearAgo = LocalDateTime.now().minus(1, ChronoUnit.YEARS)
        // remove entries whose timestamp is more than a year old
        // drivenTooFastList
        drivenTooFastList
            .read()
            .filter { LocalDateTime.parse(it).isBefore(aYearAgo) }
            .let {
                // When nothing is old enough, removeValues still runs, with an empty set.
                drivenTooFastList.removeValues(it.toSet())
            }
        // tripsList
        tripsList
            .read()
            .filter { LocalDateTime.parse(it).isBefore(aYearAgo) }
            .let {
                tripsList.removeValues(it.toSet())
            }
        // adsList
        adsList
            .read()
            .filter { LocalDateTime.parse(it).isBefore(aYearAgo) }
            .let {
                adsList.removeValues(it.toSet())
            }
        // navigationTripsList
        navigationTripsList
            .read()
            .filter { LocalDateTime.parse(it).isBefore(aYearAgo) }
            .let {
                navigationTripsList.removeValues(it.toSet())
            }
        // ratingsList
        ratingsList
            .read()
            .filter { LocalDateTime.parse(it).isBefore(aYearAgo) }
            .let {
                ratingsList.removeValues(it.toSet())
            }
    }
}
