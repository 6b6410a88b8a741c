/*
 * Wraps a location-list reply: a status plus a list of Parking4411Location entries.
 */
package nl.talririx.services.parking.model.responses

import nl.talririx.services.parking.model.common.Parking4411Location

data class Parking4411ResponseParkingLocations(
    val status: Parking4411ResponseStatus,
    val content: List<Parking4411Location>
)
