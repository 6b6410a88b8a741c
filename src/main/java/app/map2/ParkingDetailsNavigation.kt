/*
 * Opens the parking details screen for the location of the active parking session, and does
 * nothing when no session is active.
 */
package app.map2

import android.content.Context
import androidx.compose.runtime.State
import app.parking.notification.ParkingNotificationManager
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.parking.domain.repository.ParkingLocationRepository

suspend fun parkingDetailsNavigation(
    context: Context,
    parkingState: State<ParkingNotificationManager.ParkingNotificationState>,
    mapFragment: MapFragment
) {
    val state = parkingState.value
    if (state !is ParkingNotificationManager.ParkingNotificationState.ActiveParking) {
        return
    }
    val repository = ParkingLocationRepository.getInstance(context)
    val locationCode = state.session.details?.locationCode ?: ""
    val location = repository.getParkingLocationByLocationCode(locationCode)
    // Navigation happens only if the repository resolves the session's location code, and the
    // destination is keyed by the location's databaseId as text.
    if (location != null) {
        mapFragment.navHostController.navigate(
            ParkingDestinations.Details(location.databaseId.toString())
        )
    }
}
