/*
 * Query input: position, bearing, and a nullable way ID and country.
 */
package nl.talririx.fmcore.service.lookahead.model

data class LookAheadRoadRequest(
    val bearing: Float,
    val latitude: Double,
    val longitude: Double,
    val wayID: String?,
    val country: String?
)
