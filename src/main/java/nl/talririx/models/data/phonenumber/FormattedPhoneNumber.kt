package nl.talririx.models.data.phonenumber

import nl.talririx.fmcore.data.enums.UserCountries

/**
 * A specific version of a [PhoneNumber] which uses a country code
 * to format the number that it gets.
 *
 * @param rawNumber The number we'll be formatting
 * @param country The countryCode to use for formatting
 */
class FormattedPhoneNumber(rawNumber : String, val country: Int) : PhoneNumber(rawNumber) {

    /**
     * Leaves digits only, with the dial code first and no plus sign. With dial code "+31":
     * "+31612345678" and "0612345678" both become "31612345678".
     */
    init {
        var sanitized = rawNumber
        // Ask the CountryCodeMapper if the number already contains
        // the dialCode for this country code.
        if (sanitized.contains(UserCountries.getValues(country).countryPhoneCode)) {
            // If so, we just check to see if there is a + to remove
            if (sanitized.startsWith("+", true)) {
                sanitized = sanitized.substring(1)
            }
        } else {
            // If not, we first get rid of any leading 0s
            while (sanitized.startsWith("0")) {
                sanitized = sanitized.substring(1)
            }

            // After getting rid of the leading 0s, see if we need to prepend
            // the dialCode to the beginning of this number.
            if (sanitized.length >= 2 && sanitized.substring(0,2) != (UserCountries.getValues(country).countryPhoneCode).substring(1)) {
                sanitized = (UserCountries.getValues(country).countryPhoneCode).substring(1) + sanitized
            }
        }

        // Finally, set the fixed number.
        setPhoneNumber(sanitized)
    }

}
