/*
 * Deletes the trips matching filter through the repository and posts the result, putting the
 * removed trips back in the visible list on failure. Whatever the outcome, it then clears
 * removeTripsFlag and refreshes the trips.
 */
package quaradex

class RemoveTripsJob(private val viewModel: TripDetailViewModel, private val filter: String) {
    suspend fun execute() {
        val result = viewModel.repository.deleteTrips(
            filter,
            "",
            "",
            viewModel.removeTripsFlag,
        )
        if (result.isFailure) {
            // Put the trips back that were taken out before the removal failed
            val errorData = viewModel.visibleTrips
            errorData.value?.addAll(viewModel.tripsToRemove)
            errorData.postValue(errorData.value)
        }
        viewModel.removeTripsResult.postValue(result)

        viewModel.removeTripsFlag = false
        viewModel.refreshTrips()
    }
}
