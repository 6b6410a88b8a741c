package app.payment

/**
 * Lays out an already masked card or account number for display: groups of four characters,
 * separated by a space (e.g. "············1234" becomes "···· ···· ···· 1234").
 */
object CardNumberMasker {
    fun format(number: String): String = number.chunked(4).joinToString(" ")
}
