/*
 * Vehicle fields for an update, each nullable so any one can be left null.
 */
package nl.talririx.triphistory.data.model.request

data class UpdateClientRequest(
    val make: String?,
    val model: String?,
    val licensePlate: String?,
    val costPerKm: Float?
)
