package nl.talririx.features.talvera.api.request

/**
 * @param costPerKm - optional
 */
data class UpdateClientRequest(
    val make: String?,
    val model: String?,
    val licensePlate: String?,
    val costPerKm: Float?
)
