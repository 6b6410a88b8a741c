/*
 * Holds an error payload with a numeric code and a reassignable reason.
 */
package nl.talririx.features.talvera.api.response

data class GenerateTripErrorBody(
    val code: Int,
    var reason: String,
)
