/*
 * Wraps a single-session reply; its status uses Status, not Parking4411ResponseStatus.
 */
package nl.talririx.services.parking.model.responses

import nl.talririx.models.data.response.Status
import nl.talririx.services.parking.model.common.Parking4411Session

data class Parking4411ResponseSession(
    val status: Status,
    val content: Parking4411Session
)
