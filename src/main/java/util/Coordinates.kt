package util

/**
 * A coordinate formatted with a fixed number of decimals, with a negative zero ("-0.00000", what a
 * tiny negative value rounds to) written as zero, so both spellings of one point hash alike.
 */
fun normalizeCoordinate(formatted: String): String =
    if (formatted.startsWith("-") && formatted.substring(1).all { it == '0' || it == '.' }) formatted.substring(1) else formatted
