package nl.talririx.parking.domain.util

/**
 * The IBAN text of the SEPA direct-debit form (SepaFormatTextView): upper case, in groups of four,
 * and half censored for display.
 */
object SepaUtil {
    private val GROUP_OF_FOUR = Regex(".{1,4}")

    /** Upper case; with [alphanumericOnly] every character that is no letter or digit is dropped. */
    @JvmStatic
    fun upperIban(iban: CharSequence, alphanumericOnly: Boolean): String {
        val upper = iban.toString().uppercase()
        return if (alphanumericOnly) upper.filter { it.isLetterOrDigit() } else upper
    }

    /** "NL91ABNA0417164300" becomes "NL91 ABNA 0417 1643 00". */
    @JvmStatic
    fun formatIban(iban: CharSequence): CharSequence =
        GROUP_OF_FOUR.replace(iban.toString().replace(" ", "")) { parseMatch(it) }.trimEnd()

    /** One group of the formatted IBAN and the space after it. */
    @JvmStatic
    fun parseMatch(match: MatchResult): CharSequence = match.value + " "

    /** The first and last four characters stay; the letters and digits between become '*'. */
    @JvmStatic
    fun semiCensorIban(iban: String): String {
        if (iban.length <= 8) return iban
        return iban.mapIndexed { index, c ->
            if (index < 4 || index >= iban.length - 4 || !c.isLetterOrDigit()) c else '*'
        }.joinToString("")
    }
}
