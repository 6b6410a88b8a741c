/*
 * Fetches one page of trips, of the given size, from the remote API.
 */
package app.triphistory.data

class GetTripsFunction(private val repository: TripHistoryRemoteDataSource,
                       private val page: Int,
                       private val pageSize: Int) {

    suspend operator fun invoke() = repository.api.getTrips(page, pageSize)

}
