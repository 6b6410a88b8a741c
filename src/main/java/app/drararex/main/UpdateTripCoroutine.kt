/*
 * Saves the trip through the view model's repository and posts the returned result to tripResult.
 */
package app.drararex.main

import nl.talririx.triphistory.domain.model.FMTrip

class UpdateTripCoroutine(val viewModel: TalveRaViewModel, val trip: FMTrip) {

    suspend fun run() {
        val result = viewModel.repository.updateTrip(
            id = trip.id,
            trip = trip
        )
        viewModel.tripResult.postValue(result)
    }
}
