package nl.talririx.services.parking

import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.model.Parking4411Result
import nl.talririx.parking.domain.model.Parking4411Session

// ── STARTEN & UITCHECKEN ────────────────────────────────────────────────────────

/**
 * Starts a new parking session on the external 4411 parking system.
 *
 * @param parkingLocationCode  The code of the parking location.
 * @param parkingLicensePlate  The license plate of the vehicle entering the parking location.
 * @param countryCode          The country code.
 * @return [Parking4411Result] wrapping the created [Parking4411Session].
 */
suspend fun Parking4411Service.startParkingSessionResult(
    parkingLocationCode: String,
    parkingLicensePlate: Parking4411LicensePlateDto,
    countryCode: String
): Parking4411Result<Parking4411Session> =
    parkingRepository.startParkingSession(parkingLocationCode, parkingLicensePlate, countryCode)
