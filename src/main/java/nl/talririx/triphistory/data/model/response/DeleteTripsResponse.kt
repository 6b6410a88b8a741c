/*
 * Wraps one integer count in a field named deleted.
 */
package nl.talririx.triphistory.data.model.response

data class DeleteTripsResponse(
    val deleted: Int,
)
