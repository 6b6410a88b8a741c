/*
 * Posts one manually entered trip to the remote API; invoking twice posts twice.
 */
package app.triphistory.data

import nl.talririx.triphistory.data.model.request.ManualTripRequest

class InsertTripFunction(private val repository: TripHistoryRemoteDataSource,
                         private val manualTripRequest: ManualTripRequest) {

	suspend operator fun invoke() = repository.api.postTrip(manualTripRequest)

}
