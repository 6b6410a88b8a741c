/*
 * Carries a suggestion query with its country code, language and optional coordinates.
 */
package nl.talririx.fmcore.navigation_destinations.api.model

data class DestinationSuggestionRequest(
    val suggest: String,
    val country_code: String,
    val language: String,
    val latitude: Double?,
    val longitude: Double?,
)
