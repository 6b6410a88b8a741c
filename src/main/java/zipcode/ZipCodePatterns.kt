package zipcode

import java.util.regex.Pattern

/**
 * The postal code pattern of each country the parking account can be registered in, keyed by the
 * upper-case country code (Country2.countryCode).
 */
object ZipCodePatterns {
    val patterns: Map<String, Pattern> = mapOf(
        "NL" to "[1-9][0-9]{3} ?(?!SA|SD|SS)[A-Za-z]{2}",
        "BE" to "[1-9][0-9]{3}",
        "ES" to "(?:0[1-9]|[1-4][0-9]|5[0-2])[0-9]{3}",
        "FR" to "[0-9]{2} ?[0-9]{3}",
        "DE" to "[0-9]{5}",
        "LU" to "(?:L-)?[0-9]{4}",
        "GB" to "[A-Za-z]{1,2}[0-9][A-Za-z0-9]? ?[0-9][A-Za-z]{2}",
        "FI" to "[0-9]{5}",
        "NO" to "[0-9]{4}",
        "AT" to "[1-9][0-9]{3}",
        "DK" to "[1-9][0-9]{3}",
        "SE" to "[1-9][0-9]{2} ?[0-9]{2}",
        "PL" to "[0-9]{2}-[0-9]{3}",
        "CH" to "[1-9][0-9]{3}",
    ).mapValues { Pattern.compile(it.value) }
}
