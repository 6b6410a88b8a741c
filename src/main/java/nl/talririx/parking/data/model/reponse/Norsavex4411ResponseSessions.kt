package nl.talririx.parking.data.model.reponse

import nl.talririx.parking.domain.model.Status
import nl.talririx.parking.domain.model.Norsavex4411Session

/**
 * Status plus the list of norsavex sessions returned.
 */
data class Norsavex4411ResponseSessions(
    val status: Status,
    val content: List<Norsavex4411Session>
)
