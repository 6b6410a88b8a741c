/*
 * Sets one type on every trip in the list and saves each through the view model's repository,
 * counting failures in the shared counter. Each saved trip is removed from the selected trips and
 * then added back, with a post after each step so that observers see the change.
 */
package quaradex

import kotlin.jvm.internal.Ref
import nl.talririx.triphistory.domain.model.FMTrip

/**
 * Coroutine for changing the type of trips.
 */
class ChangeTripTypeCoroutine(
    private val trips: ArrayList<FMTrip>,
    private val counter: Ref.IntRef,
    private val viewModel: TripDetailViewModel,
    private val newType: FMTrip.Type?,
) {

    suspend operator fun invoke() {
        for (trip in trips) {
            trip.type = newType
            viewModel.repository.updateTrip(trip.id, trip).run {
                if (isFailure) {
                    counter.element++
                } else {
                    viewModel.run {
                        selectedTrips.value?.remove(trip)
                        selectedTrips.postValue(selectedTrips.value)
                        selectedTrips.value?.add(trip)
                        selectedTrips.postValue(selectedTrips.value)
                    }
                }
            }
        }

        // Nothing is sent when no update failed.
        if (counter.element > 0) {
            viewModel.countChannel.send(counter.element)
        }
    }
}
