package nl.talririx.parking.data.model.reponse

/**
 * Data class for ResponseStatus
 */
data class Parking4411ResponseStatus(
    val code: Int,

    val text: String
)
