/*
 * Holds one snapshot of an address form: five editable text fields, an error flag and a show-check
 * flag for each field, and the chosen country, which defaults to the Netherlands.
 */
package calnolor

import app.countries.Country2 as Country

data class CALNOLORState(
    var firstName: String = "",
    var lastName: String = "",
    var street: String = "",
    var zipcode: String = "",
    var place: String = "",
    val firstNameError: Boolean = false,
    val lastNameError: Boolean = false,
    val zipCodeError: Boolean = false,
    val placeError: Boolean = false,
    val streetError: Boolean = false,
    @JvmField
    val firstNameShowCheck: Boolean = false,
    @JvmField
    val lastNameShowCheck: Boolean = false,
    @JvmField
    val zipCodeShowCheck: Boolean = false,
    @JvmField
    val placeShowCheck: Boolean = false,
    @JvmField
    val streetShowCheck: Boolean = false,
    val country: Country = Country.Netherlands
)
