/*
 * Describes one location: ids, a coordinate list, a code and a description.
 */
package nl.talririx.parking.data.model.reponse

data class ParkingResponseLocation(
    val id: String,
    val partner_id: String,
    val coordinates: List<Double>,
    val b2c_code: String,
    val description: String
)
