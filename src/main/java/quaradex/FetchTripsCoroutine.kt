/*
 * Loads the next page of trips off the main thread and appends it to the view model's selected
 * trips. The number of trips already held is the paging offset, and a short page marks the end, so
 * later calls return right after logging.
 */
package quaradex

import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.triphistory.domain.model.FMTrip

/**
 * Coroutine for fetching trips.
 */
class FetchTripsCoroutine(
    private val viewModel: TripDetailViewModel,
    private val refresh: Boolean,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            "${viewModel.logTag} getTrips()".let {
                AppLogger.getDefaultLogger()?.info(it)

                try {
                    CrashlyticsLogger.getInstance().log(it)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }

            if (viewModel.endReached) {
                return@withContext
            }

            // On refresh the filter is empty, so the offset is 0; otherwise the offset is the size
            // of the current selection.
            val filter: Set<FMTrip> =
                (if (!refresh) viewModel.selectedTrips.value else null) ?: linkedSetOf()

            viewModel.repository.fetchTrips(10, filter.size).run {
                if (isSuccess) {
                    val result = getOrThrow()
                    viewModel.selectedTrips.run {
                        value?.addAll(result)
                        postValue(this.value)
                    }

                    // A page of fewer than 10 trips, for example 7, means no more trips remain.
                    viewModel.endReached = if (result.size < 10) true else false
                }

                // Posted whether the fetch succeeded or failed.
                viewModel.tripsResult.postValue(this)
            }
        }
    }
}
