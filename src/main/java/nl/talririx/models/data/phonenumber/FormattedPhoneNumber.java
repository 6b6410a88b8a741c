/*
 * Builds a phone number for a country by rewriting the raw input and then storing it with
 * setPhoneNumber, keeping the country alongside. A check of the input against the country's phone
 * code picks the branch: one branch may drop a leading '+', and the other trims leading characters
 * and then prepends the code's digits.
 */
package nl.talririx.models.data.phonenumber;

import hd.StringContains;
import hd.StringPrefixes;

import nl.talririx.fmcore.data.enums.UserCountries;

import kotlin.jvm.internal.Intrinsics;

public final class FormattedPhoneNumber extends PhoneNumber {
    private final int country;

    public FormattedPhoneNumber(String rawNumber, int country) {
        Intrinsics.checkNotNullParameter(rawNumber, "rawNumber");
        // The base class first stores the raw input, and the rewritten value replaces it at the
        // end.
        super(rawNumber);
        this.country = country;
        // Normalize to the country code followed by the number, without '+' or leading zeros
        if (StringContains.H(rawNumber, UserCountries.getValues(country).getCountryPhoneCode(), false)) {
            if (StringPrefixes.F(rawNumber, "+", true)) {
                rawNumber = rawNumber.substring(1);
                Intrinsics.checkNotNullExpressionValue(rawNumber, "this as java.lang.String).substring(startIndex)");
            }
        } else {
            // Each pass removes exactly one leading character, and the check is repeated on the
            // shortened string.
            while (StringPrefixes.F(rawNumber, "0", false)) {
                rawNumber = rawNumber.substring(1);
                Intrinsics.checkNotNullExpressionValue(rawNumber, "this as java.lang.String).substring(startIndex)");
            }
            // Input shorter than two characters skips the prefix step and is stored as trimmed.
            if (rawNumber.length() >= 2) {
                String prefix = rawNumber.substring(0, 2);
                Intrinsics.checkNotNullExpressionValue(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String countryCode = UserCountries.getValues(country).getCountryPhoneCode().substring(1);
                Intrinsics.checkNotNullExpressionValue(countryCode, "this as java.lang.String).substring(startIndex)");
                // Only two characters are compared: with a phone code "+31", dropping its first
                // character gives "31", so "612345678" (prefix "61") becomes "31612345678", while
                // "31612345678" stays unchanged.
                if (!Intrinsics.areEqual(prefix, countryCode)) {
                    String countryCodeDigits = UserCountries.getValues(country).getCountryPhoneCode().substring(1);
                    Intrinsics.checkNotNullExpressionValue(countryCodeDigits, "this as java.lang.String).substring(startIndex)");
                    rawNumber = countryCodeDigits + rawNumber;
                }
            }
        }
        setPhoneNumber(rawNumber);
    }

    public final int getCountry() {
        return this.country;
    }
}
