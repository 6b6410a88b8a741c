/*
 * Looks up a parking location by its location code through the repository instance bound to the
 * service's context, and returns the repository's nullable result.
 */
package nl.talririx.services.parking

import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.repository.ParkingLocationRepository

internal suspend fun obtainParkingLocation(
    parking4411Service: Parking4411Service,
    locationCode: String
): Parking4411Location? {
    val locationRepository = ParkingLocationRepository.getInstance(parking4411Service.context)
    return locationRepository.getParkingLocationByLocationCode(locationCode)
}
