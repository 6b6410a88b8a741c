package quaradex

import app.solmeza.TalveRaManager
import app.solmeza.syncUnrecoverableTrips
import crashlytics.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger

/**
 * Coroutine for checking if there are failed trips.
 */
class FailedTripsCheckCoroutine(private val viewModel: TripDetailViewModel) {

    /**
     * Checks if there are failed trips that can be retried.
     * If there are some, a state describing them is sent to the channel of the ViewModel.
     */
    suspend operator fun invoke() {
        val talveRaManager = TalveRaManager.getInstance(viewModel.context)

        // Unrecoverable trips are synced on the IO dispatcher and finished before the store is
        // read, so the failed list reflects that sync.
        withContext(Dispatchers.IO) {
            talveRaManager.syncUnrecoverableTrips()
        }

        // Only trips that may succeed after a retry count; if none do, nothing is logged or sent.
        val failedTrips = viewModel.repository.store.getFailedTrips().filter { trip ->
            trip.maySucceedAfterRetry()
        }

        if (failedTrips.isNotEmpty()) {
            "${viewModel.logTag} showing retry generate trip dialog for: $failedTrips".let {
                AppLogger.getDefaultLogger()?.info(it)

                try {
                    CrashlyticsLogger.getInstance().log(it)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }

            // For example, three retryable trips with one resultCode of 1 give failedTripsCount 3
            // and retrySuccess true.
            val state = TripDetailViewModel.FailedTripsState(
                failedTripsCount = failedTrips.size,
                retrySuccess = failedTrips.any { it.resultCode == 1 })

            viewModel.failedTripsChannel.send(state)
        }
    }
}
