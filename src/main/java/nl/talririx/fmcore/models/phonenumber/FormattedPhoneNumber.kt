package nl.talririx.fmcore.models.phonenumber

import nl.talririx.fmcore.data.enums.UserCountries

class FormattedPhoneNumber(rawNumber: String, val country: Int) : PhoneNumber(rawNumber) {
    init {
        var number = rawNumber

        // Numbers already starting with the country code only lose a leading plus sign.
        if (number.startsWith(UserCountries.getValues(country).countryPhoneCode)) {
            if (number.startsWith("+")) {
                number = number.substring(1)
            }
        } else {
            // All leading zeros go before prefixing, e.g. 00612 becomes 612. Results shorter than
            // two digits get no prefix.
            while (number.startsWith("0")) {
                number = number.substring(1)
            }

            // If the phone number already starts with the digits after the +, just continue with the number.
            if (number.length >= 2 &&
                number.substring(0, 2) != UserCountries.getValues(country).countryPhoneCode.substring(1)
            ) {
                // Remove the + from the countryPhoneCode using substring(1).
                number = UserCountries.getValues(country).countryPhoneCode.substring(1) + number
            }
        }

        // Overwrites the raw value the parent constructor stored; the result never starts with a
        // plus.
        phoneNumber = number
    }
}
