/*
 * Request data with from, to and an optional, nullable trip type.
 */
package nl.talririx.features.talvera.api.request

import nl.talririx.features.talvera.model.FMTrip

data class GenerateTripRequest(
    val from: String,
    val to: String,
    val type: FMTrip.Type?
)
