/*
 * Passes each new user location to the service's parking-zone check.
 */
package nl.talririx.services.parking

import android.location.Location

internal fun Parking4411Service.handleUserLocation(location: Location) {
    updateIsUserInParkingZone(location)
}
