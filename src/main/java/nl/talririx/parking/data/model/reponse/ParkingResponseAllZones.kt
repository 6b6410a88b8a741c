/*
 * Groups zoneless locations with zones returned together in one response.
 */
package nl.talririx.parking.data.model.reponse

data class ParkingResponseAllZones (
    val zoneless: List<ParkingResponseLocation>,
    val zones: List<ParkingResponseZone>
)
