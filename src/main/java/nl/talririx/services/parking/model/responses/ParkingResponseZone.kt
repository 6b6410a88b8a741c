/*
 * Holds one zone record from a response, with geohash strings, three-level nested number lists for
 * geometry and its ticket machine locations.
 */
package nl.talririx.services.parking.model.responses

data class ParkingResponseZone(val id: String,
                               val partner_id: String,
                               val partner_zone_code: String,
                               val geohashes: List<String>,
                               val geometry: List<List<List<Double>>>,
                               val ticket_machines: List<ParkingResponseLocation>)
