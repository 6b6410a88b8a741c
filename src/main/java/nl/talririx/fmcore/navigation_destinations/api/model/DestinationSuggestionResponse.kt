/*
 * Holds one destination suggestion with coordinates and optional address parts, and toDestination
 * maps it onto a new Destination object.
 */
package nl.talririx.fmcore.navigation_destinations.api.model

import nl.talririx.fmcore.models.data.destinations.Destination

data class DestinationSuggestionResponse(
    val latitude: Double,
    val longitude: Double,
    val description: String,
    val searchString: String,
    val country_code: String,
    val name: String? = null,
    val details: String? = null,
    val street: String? = null,
    val housenumber: String? = null,
    val location: String? = null,
    val postcode: String? = null,
) {
    /**
     * Inside apply, the this@DestinationSuggestionResponse labels pick this response's values,
     * since Destination has properties with the same names.
     */
    fun toDestination(): Destination =
        Destination().apply {
            locationName = description
            destinationLatitude = latitude
            destinationLongitude = longitude
            searchString = this@DestinationSuggestionResponse.searchString
            this.name = this@DestinationSuggestionResponse.name
            this.street = this@DestinationSuggestionResponse.street
            this.housenumber = this@DestinationSuggestionResponse.housenumber
            this.locality = this@DestinationSuggestionResponse.location
            // Null postcode and details become empty strings, whereas null name, street,
            // housenumber and location are copied as null.
            this.postcode = this@DestinationSuggestionResponse.postcode ?: ""
            countryCode = country_code
            this.details = this@DestinationSuggestionResponse.details ?: ""
        }
}
