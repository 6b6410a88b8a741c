/*
 * Reply pairing a status with a read-only list of Parking4411LicensePlateNewDto entries.
 */
package nl.talririx.parking.data.model.reponse

import nl.talririx.parking.data.model.Parking4411LicensePlateNewDto

data class Parking4411ResponseLicensePlatesNew(
    val status: Parking4411ResponseStatus,
    val content: List<Parking4411LicensePlateNewDto>
)
