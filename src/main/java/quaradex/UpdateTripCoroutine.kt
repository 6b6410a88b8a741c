/*
 * Saves one trip through the repository and applies the returned trip on success. The result is
 * posted to the bulk or the single update LiveData, depending on isBulk.
 */
package quaradex

import nl.talririx.triphistory.domain.model.FMTrip

/**
 * Coroutine for updating a trip.
 */
class UpdateTripCoroutine(
    private val viewModel: TripDetailViewModel,
    private val trip: FMTrip,
    private val isBulk: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.repository.updateTrip(trip.id, trip).run {
            if (isSuccess)
                viewModel.applyTrip(getOrThrow())

            // On failure, the held current trip is set on currentTripLive again. This uses a
            // direct value assignment, so it must run on the main thread.
            exceptionOrNull()?.run {
                viewModel.currentTrip?.run {
                    viewModel.currentTripLive.value = this
                }
            }

            if (isBulk)
                viewModel.updateResultBulk.postValue(this)
            else
                viewModel.updateResult.postValue(this)
        }
    }
}
