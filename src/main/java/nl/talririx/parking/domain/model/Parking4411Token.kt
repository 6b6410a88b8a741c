/*
 * Wraps a single token string in a value type with equality.
 */
package nl.talririx.parking.domain.model

data class Parking4411Token(
  val token: String
)
