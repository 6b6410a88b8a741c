package nl.talririx.parking.domain.util

object PostalCodeUtil {
    /**
     * Four digits, at most one whitespace character, then two letters, for example "1234 AB" or
     * "1234AB".
     */
    private val netherlandsRegex = Regex("^\\d{4}\\s{0,1}[A-Za-z]{2}\$")
    /**
     * Four digits that do not start with 0, for example "1000".
     */
    private val belgiumRegex = Regex("^[1-9]{1}[0-9]{3}$")

    fun String.isPostalCodeValidWithCountry(country: Int): Boolean {
        return when (country) {
            0 -> {
                netherlandsRegex.matches(this)
            }
            1 -> {
                belgiumRegex.matches(this)
            }
            else ->  {
                false
            }
        }
    }

    /** [isPostalCodeValidWithCountry] in the call form of the parking register NAW step. */
    fun isValid(country: Int, postalCode: String): Boolean = postalCode.isPostalCodeValidWithCountry(country)

    /** [isPostalCodeValidWithCountry] in the call form of the parking payment NAW step. */
    fun validatePostcode(country: Int, postcode: String): Boolean = postcode.isPostalCodeValidWithCountry(country)
}
