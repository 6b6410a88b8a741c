/*
 * Maps each export choice to a queryParam string, and the combined choice lists both types
 * separated by a comma.
 */
package nl.talririx.triphistory.domain.model

enum class ExportTripType(val queryParam: String) {
    ALL(""),
    BUSINESS("BUSINESS"),
    PRIVATE("PRIVATE"),
    BUSINESS_AND_PRIVATE("PRIVATE,BUSINESS"),
}
