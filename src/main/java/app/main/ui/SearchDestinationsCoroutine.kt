/*
 * Searches for destinations after a 500 ms delay and writes the result into MainViewModel. A blank
 * query clears the destinations at once without searching. Every change is followed by refresh,
 * and isSearching is cleared on success or failure. The delay can be cancelled, so a cancelled
 * call stops before it searches.
 */
package app.main.ui

import app.lookup.NavigationDestinationsSource
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.delay
import logging2.AppLogger
import nl.talririx.fmx.activities.main.MainViewModel

suspend fun searchDestinationsCoroutine(
    searchString: String,
    navigationDestinationsSource: NavigationDestinationsSource,
    mainViewModel: MainViewModel
) {
    if (searchString.isBlank()) {
        // A blank query gives null, while a failed search gives an empty list, so the two cases
        // stay distinct.
        mainViewModel.destinations = null
        mainViewModel.refresh()
        return
    }

    delay(500L)
    val searchDestinations = navigationDestinationsSource.searchDestinations(searchString)
    if (searchDestinations.isSuccess) {
        mainViewModel.destinations = searchDestinations.getOrNull()
        mainViewModel.refresh()
        if (mainViewModel.isSearching) {
            mainViewModel.isSearching = false
            mainViewModel.refresh()
        }
    }
    // Checked separately from the success branch; a failed Result carries an exception, so at most
    // one branch runs.
    val exceptionOrNull = searchDestinations.exceptionOrNull()
    if (exceptionOrNull != null) {
        val message =
            "Could not find destinations for searchString: " + searchString + " because of: " + exceptionOrNull.message
        AppLogger.defaultLogger?.info(message)
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logError("Exception logging to firebase crashlytics", e)
        }
        mainViewModel.destinations = emptyList()
        mainViewModel.refresh()
        if (mainViewModel.isSearching) {
            mainViewModel.isSearching = false
            mainViewModel.refresh()
        }
    }
}
