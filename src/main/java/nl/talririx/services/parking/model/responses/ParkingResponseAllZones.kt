/*
 * Keeps zoneless locations apart from a separate list of zones, without any status.
 */
package nl.talririx.services.parking.model.responses

data class ParkingResponseAllZones(
    val zoneless: List<ParkingResponseLocation>,
    val zones: List<ParkingResponseZone>
)
