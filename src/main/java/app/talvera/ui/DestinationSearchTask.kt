/*
 * Runs one destination search for a view model and sends a single list on its eventChannel: the
 * found destinations on success, or an empty list after logging a failed result.
 */
package app.talvera.ui

import androidx.lifecycle.viewModelScope
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.launch
import logging2.AppLogger

class DestinationSearchTask(
    private val viewModel: EventViewModel,
    private val searchString: String
) {

    suspend fun run() {
        val result = viewModel.source.searchDestinations(searchString)
        val error = result.exceptionOrNull()
        if (error == null) {
            // getOrThrow cannot throw here because the error was already checked to be null.
            viewModel.eventChannel.send(result.getOrThrow())
        } else {
            val message = "Could not find destinations for searchString: $searchString because of: ${error.message}"
            AppLogger.getLogger()?.info(message)
            // An IllegalStateException from Crashlytics is caught and logged, so the empty list
            // below is still sent.
            try {
                CrashlyticsLogger.instance.log(message)
            } catch (e: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e)
            }
            viewModel.eventChannel.send(listOf())
        }
    }
}

/** Searches destinations for [searchString] in the view model's scope; the result goes out on its eventChannel. */
fun EventViewModel.execute(searchString: String) {
    viewModelScope.launch { DestinationSearchTask(this@execute, searchString).run() }
}
