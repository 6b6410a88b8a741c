/*
 * Sends an update for the trip with the given ID; each invocation resends the same request.
 */
package app.triphistory.data

import nl.talririx.triphistory.data.model.request.UpdateTripRequest

class UpdateTripFunction(private val repository: TripHistoryRemoteDataSource,
                         private val id: String,
                         private val updateTripRequest: UpdateTripRequest) {

	suspend operator fun invoke() = repository.api.updateTrip(id, updateTripRequest)

}
