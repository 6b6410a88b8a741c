/*
 * Removes one trip through the repository. On success, it drops the trip from the view model's
 * selected trips and posts the set. The result is posted to removeResult in every case.
 */
package quaradex

import nl.talririx.triphistory.domain.model.FMTrip

/**
 * Coroutine for removing a trip.
 */
class RemoveTripCoroutine(
    private val viewModel: TripDetailViewModel,
    private val trip: FMTrip,
    private val removeFromServer: Boolean,
) {

    suspend operator fun invoke() {
        viewModel.repository.removeTrip(
            id = trip.id,
            source = "",
            mode = "",
            removeFromServer = removeFromServer,
        ).run {
            if (isSuccess) {
                getOrThrow()
                viewModel.run {
                    selectedTrips.value?.remove(trip)
                    selectedTrips.postValue(selectedTrips.value)
                    // Only a removal from the server forces a refresh.
                    if (removeFromServer) {
                        refresher.refresh(true)
                    }
                }
            }
            viewModel.removeResult.postValue(this)
        }
    }
}
