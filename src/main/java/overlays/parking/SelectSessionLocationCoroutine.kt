/*
 * Picks the location to select for a parking session. It uses the service's active session
 * location if one is set, and otherwise looks it up in the repository by the session's location
 * code. When neither yields a location, the overlay callback receives ACTIVE_SESSION_ERROR.
 */
package overlays.parking

import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.repository.ParkingLocationRepository
import nl.talririx.services.parking.Parking4411Service
import app.parking.ParkingErrorType

suspend fun selectSessionLocationCoroutine(overlay: ParkingPinOverlay, session: Parking4411Session) {
    // A session without details is looked up with an empty location code.
    val cachedLocation = Parking4411Service.getInstance(overlay.context).let { service ->
        service.activeParkingSessionLocation ?: ParkingLocationRepository.getInstance(overlay.context)
            .getParkingLocationByLocationCode(session.details?.locationCode.orEmpty())
    }
    
    if (cachedLocation != null) {
        overlay.selectLocation(cachedLocation)
    } else {
        overlay.callback.onStateChanged(ParkingErrorType.ACTIVE_SESSION_ERROR)
    }
}
