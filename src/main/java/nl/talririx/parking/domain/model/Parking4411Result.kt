/*
 * Pairs a response status and its content with an optional domain error.
 */
package nl.talririx.parking.domain.model

import nl.talririx.fmcore.models.enums.ResponseStatus

data class Parking4411Result<T>(
    val responseStatus: ResponseStatus,
    val content: T,
    val error: Parking4411Error?
)
