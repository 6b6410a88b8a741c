/*
 * Loads a parking location into the loading view model by its database id as a string. It then
 * navigates the Compose nav controller to that location's details destination using the same id.
 */
package app.map2

import kotlinx.coroutines.CoroutineScope
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.navigation.ParkingDestinations

class ParkingNavigationCoroutine(private val fragment: MapFragment, private val location: Parking4411Location) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadingViewModel.value.loadLocation(location.databaseId.toString())
        fragment.composeNavController.navigate(
            ParkingDestinations.Details(location.databaseId.toString())
        )
    }
}
