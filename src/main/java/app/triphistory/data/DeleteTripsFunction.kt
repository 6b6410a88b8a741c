package app.triphistory.data

class DeleteTripsFunction(private val repository: TripHistoryRemoteDataSource,
                          private val accessToken: String,
                          private val profileId: String,
                          private val ids: String,
                          private val deleted: Boolean) {

	/**
	 * All arguments are captured at construction, so each invoke repeats the same delete request.
	 */
	suspend operator fun invoke() = repository.api.deleteTrips(accessToken, profileId, ids, deleted)
	
}
