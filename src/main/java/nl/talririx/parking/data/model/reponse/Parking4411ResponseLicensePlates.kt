/*
 * Reply pairing a status with a read-only list of license plate entries.
 */
package nl.talririx.parking.data.model.reponse

import nl.talririx.parking.data.model.Parking4411LicensePlateDto

data class Parking4411ResponseLicensePlates(
    val status: Parking4411ResponseStatus,
    val content: List<Parking4411LicensePlateDto>
)
