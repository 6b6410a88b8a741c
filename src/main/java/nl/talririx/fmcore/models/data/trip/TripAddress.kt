/*
 * Holds the parts of a trip's address, each as non-null text.
 */
package nl.talririx.fmcore.models.data.trip

data class TripAddress(
    val country: String,
    val postcode: String,
    val region: String,
    val county: String,
    val city: String,
    val street: String,
    val streetNumber: String,
    val countryCode: String
)
