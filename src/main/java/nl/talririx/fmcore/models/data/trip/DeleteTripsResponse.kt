/*
 * Carries a single count, named deleted, from a trip deletion response.
 */
package nl.talririx.fmcore.models.data.trip

data class DeleteTripsResponse(val deleted: Int)
