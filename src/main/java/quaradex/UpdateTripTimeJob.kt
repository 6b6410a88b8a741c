/*
 * Checks a trip time edit, failing with overlap first and then with startBeforeEndTime, and
 * otherwise saves the trip through the repository. Only a success updates the trip in the list,
 * and every result is posted.
 */
package quaradex

import nl.talririx.triphistory.domain.model.FMTrip

class UpdateTripTimeJob(
    private val isOverlap: Boolean,
    private val startsBeforeEnd: Boolean,
    private val viewModel: TripDetailViewModel,
    private val trip: FMTrip,
) {
    suspend fun execute() {
        val result = when {
            isOverlap -> Result.failure(Throwable("overlap"))
            startsBeforeEnd -> Result.failure(Throwable("startBeforeEndTime"))
            else -> viewModel.repository.updateTrip(trip.id, trip)
        }
        if (result.isFailure.not())
            viewModel.updateTripInList(trip)
        viewModel.updateTripResult.postValue(result)
    }
}
