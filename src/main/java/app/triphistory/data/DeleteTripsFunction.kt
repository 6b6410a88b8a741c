/*
 * Deletes trips through the remote API, passing the IDs, start–end range and attempt flag
 * unchanged.
 */
package app.triphistory.data

class DeleteTripsFunction(private val repository: TripHistoryRemoteDataSource,
                          private val tripIds: String,
                          private val start: String,
                          private val end: String,
                          private val attemptDelete: Boolean) {

	suspend operator fun invoke() = repository.api.deleteTrips(tripIds, start, end, attemptDelete)
	
}
