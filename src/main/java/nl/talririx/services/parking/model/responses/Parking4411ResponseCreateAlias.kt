/*
 * Pairs a Status with one Parking4411Alias as the reply content.
 */
package nl.talririx.services.parking.model.responses

import nl.talririx.models.data.response.Status

data class Parking4411ResponseCreateAlias(
  val status: Status,
  val content: Parking4411Alias
)
