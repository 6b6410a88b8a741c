/*
 * Exception carrying a parsing error message together with the failure that caused it.
 */
package nl.talririx.fmcore.data.api.util

class FMParsingException(
    message: String,
    cause: Throwable
) : Exception(message, cause)
