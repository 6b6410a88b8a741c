package nl.talririx.services.parking

import nl.talririx.parking.domain.model.Parking4411Session

/**
 * Stops/checks out an active parking session.
 *
 * @param activeParkingSession The active session to stop/checkout.
 * @return [Result] wrapping the checked-out [Parking4411Session].
 */
suspend fun Parking4411Service.stopParkingSessionResult(activeParkingSession: Parking4411Session): Result<Parking4411Session> =
    sessionRepository.stopSession(activeParkingSession)
