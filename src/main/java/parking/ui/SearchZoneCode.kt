/*
 * Suspending pass-through that hands the query to the view model's searchLocation.
 */
package parking.ui

internal suspend fun searchZoneCode(viewModel: ParkingBottomSheetViewModel, query: String) {
    viewModel.searchLocation(query)
}
