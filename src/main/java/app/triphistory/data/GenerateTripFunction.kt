/*
 * Sends the stored generate-trip request to the remote API; every invocation resends it.
 */
package app.triphistory.data

import nl.talririx.triphistory.data.model.request.GenerateTripRequest

class GenerateTripFunction(private val repository: TripHistoryRemoteDataSource,
                           private val generateTripRequest: GenerateTripRequest) {

	suspend operator fun invoke() = repository.api.generateTrip(generateTripRequest)

}
