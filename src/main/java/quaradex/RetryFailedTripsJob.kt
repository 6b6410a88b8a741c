/*
 * Runs a RetryGenerateTripsRoutine for the trip generator on that generator's dispatchers context
 * and suspends until the routine finishes.
 */
package quaradex

import kotlinx.coroutines.withContext
import app.di3.RetryGenerateTripsRoutine

class RetryFailedTripsJob(private val viewModel: TripDetailViewModel) {
    suspend fun execute() {
        val retryGenerateTripsRoutine = RetryGenerateTripsRoutine(viewModel.tripGenerator)
        withContext(viewModel.tripGenerator.dispatchers, retryGenerateTripsRoutine)
    }
}
