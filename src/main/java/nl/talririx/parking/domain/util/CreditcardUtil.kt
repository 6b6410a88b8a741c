/*
 * Formats and checks credit card input: the cardholder name, a card number grouped in fours, a
 * masked card number (plain or styled), expiry dates in short, medium and long forms, the CVC, and
 * the Luhn checksum. Every number and date function first throws away all non-digit characters, so
 * spaces, dashes and slashes from earlier formatting never matter. validateExp works on
 * formatExpiryLong's output, and validateCardNumber ends with luhn. The object keeps no state.
 */
package nl.talririx.parking.domain.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import crashlytics.CrashlyticsLogger
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.math.min
import logging2.AppLogger

object CreditcardUtil {
    /**
     * Maakt een kaarthoudernaam op: alleen letters, spaties en punten, in hoofdletters
     * @return Opgemaakte naam
     */
    fun formatCardName(name: CharSequence): String {
        // Digits and any other characters are dropped, leading spaces are trimmed and trailing
        // spaces are kept, so " j.doe" becomes "J.DOE" here.
        val str = name.toString().filter { !it.isDigit() && (it.isLetter() || it == ' ' || it == '.') }.trimStart().uppercase()
        // Adds a space after a dot between two word characters, as in "J.DOE" to "J. DOE". Matches
        // do not overlap, so "A.B.C" becomes "A. B.C".
        var formattedStr = str.replace("(\\w)\\.(\\w)".toRegex()) { "${it.groupValues[1]}. ${it.groupValues[2]}" }
        val multipleSpaceRegex = Pattern.compile("\\s{2,}")
        val multipleSpaceMatcher = multipleSpaceRegex.matcher(formattedStr)

        // Collapses each run of two or more whitespace characters, including any made by the step
        // above, into a single space.
        formattedStr = multipleSpaceMatcher.replaceAll(" ")

        return formattedStr
    }

    /**
     * Op vorm controleren
     * @return Geldig
     */
    fun validateCvc(cvc: CharSequence): Boolean {
        // Non-digits are ignored, so "12a3" counts as three digits and is valid.
        val str = cvc.toString().filter { it.isDigit() }
        return str.length == 3 || str.length == 4
    }

    /**
     * Het formaat van een creditcardnummer
     * @return Het formaat van kaartnummer
     */
    fun formatCardNumber(cardNumber: CharSequence): String {
        val stripped = stripCardNumber(cardNumber)

        val sb = StringBuilder()
        // Digits past the sixteenth are dropped, and a space goes before every fourth digit, so
        // "4111111111111111" becomes "4111 1111 1111 1111".
        for (i in 0 until min(stripped.length, 16)) {
            if (i > 0 && i % 4 == 0) {
                sb.append(" ")
            }
            sb.append(stripped.substring(i, i + 1))
        }

        return sb.toString()
    }

    /**
     * Censor en formatteer een creditcardnummer
     * @return Gecensureerd en geformatteerd kaartnummer
     */
    fun censorCardNumberToSpanned(
        cardNumber: CharSequence,
        replacementCharacter: CharSequence = "*",
    ): Spanned {
        val censoredCardNumber = censorCardNumber(cardNumber, replacementCharacter)
        val spannedCardNumber = SpannableStringBuilder(censoredCardNumber)
        // The spans bold the masked part and set the last four digits in monospace. With fewer
        // than four characters, length - 4 is negative and setSpan throws
        // IndexOutOfBoundsException.
        try {
            spannedCardNumber.setSpan(
                TypefaceSpan("sans-serif"),
                0,
                spannedCardNumber.length - 4,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            spannedCardNumber.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spannedCardNumber.length - 4,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            spannedCardNumber.setSpan(
                TypefaceSpan("monospace"),
                spannedCardNumber.length - 4,
                spannedCardNumber.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        } catch (indexEx: IndexOutOfBoundsException) {
            AppLogger.getDefaultLogger()?.info("[CreditcardUtil] - Censor card number out of bounds")
            try {
                CrashlyticsLogger.getInstance().logAppCrash("[CreditcardUtil] - Censor card number out of bounds")
            } catch (e: java.lang.IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
            }
        }

        return spannedCardNumber
    }

    /**
     * Censureer een creditcardnummer
     * @return Gecensureerd kaartnummer
     */
    fun censorCardNumber(
        cardNumber: CharSequence,
        replacementCharacter: CharSequence = "*",
    ): String {
        val s1 = stripCardNumber(cardNumber)

        // Fewer than four digits come back unmasked, with only the digits stripped out.
        if (s1.length < 4) {
            return s1
        } else {
            val cardNumOffset: Long

            // Exactly four digits are padded to the look of a 16-digit card, so "1234" becomes
            // "************1234". Otherwise every digit but the last four is masked.
            cardNumOffset = if (s1.length == 4) {
                12L
            } else {
                s1.length - 4L
            }

            var replaced = ""
            // replacementCharacter is repeated once per masked digit, so a text of more than one
            // character lengthens the result.
            repeat(cardNumOffset.toInt()) {
                replaced += replacementCharacter
            }

            return replaced + s1.substring(s1.length - 4)
        }
    }

    fun stripCardNumber(cardNumber: CharSequence): String {
        return cardNumber.toString().filter { it.isDigit() }
    }

    /**
     * Een vervaldatum kort formatteren
     * @return Geformatteerde vervaldag
     */
    fun formatExpiryShort(exp: CharSequence): String {
        var stripped = exp.toString().filter { it.isDigit() }

        // A three-digit MYY gets a leading zero, so "125" becomes "0125".
        if (stripped.length == 3) {
            stripped = "0$stripped"
        }
        // Six digits are taken as MMYYYY and cut to MMYY, so "122025" becomes "1225". Other
        // lengths come back as plain digits.
        if (stripped.length == 6) {
            stripped = stripped.substring(0..1) + stripped.substring(4..5)
        }

        return stripped
    }

    /**
     * Tekst formatteren naar een vervaldatum
     * @return Geformatteerde vervaldatum
     */
    fun formatExpiryMedium(exp: CharSequence): String {
        var stripped = exp.toString().filter { it.isDigit() }

        // Meant for input that is still being typed. A single digit above 1 cannot start a valid
        // month, so "5" becomes "05", while "1" stays as it is.
        if (stripped.length == 1 && stripped.toInt() > 1) {
            stripped = "0$stripped"
        }

        if (stripped.length == 2) {
            // Keep as-is
            return stripped
        }

        if (stripped.length == 3) {
            // With three digits, a first digit above 1 means a one-digit month: "523" becomes
            // "0523", and the length-4 step below turns it into "05/23". Otherwise "123" becomes
            // "12/3".
            if (stripped.substring(0..0).toInt() > 1) {
                stripped = "0$stripped"
            } else {
                stripped = stripped.substring(0..1) + "/" + stripped.substring(2..2)
            }
        }

        // A fifth digit is dropped here, before the length-4 step, so "12345" still ends as
        // "12/34".
        if (stripped.length == 5) {
            stripped = stripped.substring(0..3)
        }

        if (stripped.length == 6) {
            // "122025" becomes "12/25". The result has five characters, so the step below leaves
            // it alone.
            stripped = stripped.substring(0..1) + "/" + stripped.substring(4..5)
        }

        if (stripped.length == 4) {
            // A four-character value that already has a slash, such as "12/3", is left unchanged.
            if (!stripped.contains("/")) {
                stripped = stripped.substring(0..1) + "/" + stripped.substring(2..3)
            }
        }

        return stripped
    }

    /**
     * Een vervaldatum met volledig jaar formatteren
     * @return Geformatteerde vervaldag
     */
    fun formatExpiryLong(exp: CharSequence): String {

        var stripped = exp.toString().filter { it.isDigit() }

        if (stripped.length == 3) {
            stripped = "0$stripped"
        }

        // "122025" becomes "12/2025". At seven characters it then skips the four-digit step below.
        if (stripped.length == 6) {
            stripped = stripped.substring(0..1) + "/" + stripped.substring(2..5)
        }

        if (stripped.length == 4) {
            // A two-digit year is taken to be 20YY, so "1225" becomes "12/2025". Other lengths get
            // no slash, and validateExp then rejects them.
            stripped = stripped.substring(0..1) + "/20" + stripped.substring(2..3)
        }

        return stripped
    }

    /**
     * Controleer een vervaldatum
     * @param currentDateCalendar Kan worden opgegeven, anders wordt de huidige datum gebruikt.
     * @return Geldig
     */
    fun validateExp(exp: CharSequence, currentDateCalendar: Calendar = Calendar.getInstance()): Boolean {

        val formatted = formatExpiryLong(exp)

        try {
            val dateArr = formatted.split("/")
            if (dateArr.size < 2) {
                return false
            }
            val month: Int = dateArr[0].toInt()
            val year: Int = dateArr[1].toInt()
            val validMonth: Boolean = month >= 1 && month <= 12
            if (!validMonth) {
                return false
            }
            // Years before 2019 are rejected whatever the current date is.
            if (year < 2019) {
                return false
            }

            // Calendar.MONTH counts from zero, hence the +1. With a current date in June 2025,
            // "0625" passes and "0525" fails, because the card stays valid through its expiry
            // month.
            val currentMonth = currentDateCalendar.get(Calendar.MONTH) + 1
            val currentYear = currentDateCalendar.get(Calendar.YEAR)

            return year > currentYear || year == currentYear && month >= currentMonth
        } catch (_: NumberFormatException) {
            return false
        }
    }

    /**
     * Luhn-controle
     * @return Of het kaartnummer de Luhn-controlesom doorstaat
     */
    fun luhn(cardNumber: CharSequence): Boolean {
        val s = stripCardNumber(cardNumber)

        // The last digit is the check digit, and it is added as it is. At least one digit is
        // needed, or indexing throws.
        var sum = s[s.length - 1].digitToInt() // Get last digit

        // Matching i % 2 to the length's parity doubles every second digit counting leftwards from
        // the check digit, for both odd and even lengths. For "18": parity 0, sum 8, then 1
        // doubled to 2 gives 10, which passes.
        val parity = s.length % 2

        for (i in 0..(s.length - 2)) {
            var digit = s[i].toString().toInt()
            if (i % 2 == parity) {
                digit *= 2
            }
            // A doubled digit above 9 has 9 taken off, which is the same as adding its two digits
            // (7*2=14 gives 5).
            if (digit > 9) {
                digit -= 9
            }
            sum += digit
        }

        return sum % 10 == 0
    }

    /**
     * Het valideren van een creditcardnummer
     * @return Of dit nummer 16 cijfers heeft en de Luhn-controle doorstaat, of een toegestaan testkaartnummer is.
     */
    fun validateCardNumber(cardNumber: CharSequence, allowTestCard: Boolean = false): Boolean {
        var s1 = stripCardNumber(cardNumber)

        // Only exactly 16 digits can pass, whether or not allowTestCard is set.
        if (s1.length != 16) {
            return false
        }

        // Test card numbers, accepted only when allowTestCard is set
        val disAllowedCards = listOf(
            "5399999999999999",
            "5101169573112521",
            "5100867871071536",
            "4000024329596391",
            "4000068558002134",
            "4111111111111111",
        )

        // A listed number is accepted without the checksum only when allowTestCard is set. With
        // the flag off, it falls through to luhn like any other number.
        if (disAllowedCards.contains(s1) && allowTestCard) {
            return true
        }

        return luhn(s1)
    }
}
