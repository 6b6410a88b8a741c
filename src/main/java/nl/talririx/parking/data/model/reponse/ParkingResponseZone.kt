/*
 * Describes one partner zone: codes, geohashes, triple-nested coordinate geometry, and its ticket
 * machines as locations.
 */
package nl.talririx.parking.data.model.reponse

data class ParkingResponseZone(
    val id: String,
    val partner_id: String,
    val partner_name: String,
    val partner_zone_code: String,
    val geohashes: List<String>,
    val geometry: List<List<List<Double>>>,
    val ticket_machines: List<ParkingResponseLocation>
)
