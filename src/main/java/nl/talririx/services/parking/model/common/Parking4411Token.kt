/*
 * Plain holder for a single token string, with no logic.
 */
package nl.talririx.services.parking.model.common

data class Parking4411Token(
        val token: String
)
