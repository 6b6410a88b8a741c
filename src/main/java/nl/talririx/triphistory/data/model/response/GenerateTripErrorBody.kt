/*
 * Pairs an integer code with a reason string, and only reason can be reassigned.
 */
package nl.talririx.triphistory.data.model.response

data class GenerateTripErrorBody(val code: Int, var reason: String) {
}
