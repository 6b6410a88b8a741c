/*
 * Holds the number of trips a delete call reports as removed.
 */
package nl.talririx.features.talvera.api.response

data class DeleteTripsResponse(
    val deleted: Int,
)
