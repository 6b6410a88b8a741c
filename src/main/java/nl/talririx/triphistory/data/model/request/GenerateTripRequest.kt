/*
 * Asks for a trip between the from and to strings, and type may be null.
 */
package nl.talririx.triphistory.data.model.request

import nl.talririx.triphistory.domain.model.FMTrip

data class GenerateTripRequest(
    val from: String,
    val to: String,
    val type: FMTrip.Type?
)
