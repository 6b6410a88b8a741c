/*
 * Wraps a multi-session reply: a Status plus a list of Parking4411Session entries.
 */
package nl.talririx.services.parking.model.responses

import nl.talririx.models.data.response.Status
import nl.talririx.services.parking.model.common.Parking4411Session

data class Parking4411ResponseSessions(
    val status: Status,
    val content: List<Parking4411Session>
)
