/*
 * Pairs a response status with optional error content, so callers must handle null.
 */
package nl.talririx.services.parking.model.responses

import nl.talririx.services.parking.model.common.Parking4411Error

data class Parking4411ResponseError(
  val status: Parking4411ResponseStatus,
  val content: Parking4411Error?
)
