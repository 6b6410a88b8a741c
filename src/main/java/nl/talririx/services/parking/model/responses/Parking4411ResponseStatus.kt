/*
 * Numeric code plus text, used as the status of several reply wrappers.
 */
package nl.talririx.services.parking.model.responses

data class Parking4411ResponseStatus(
    val code: Int,
    val text: String
)
