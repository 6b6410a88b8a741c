/*
 * Carries the message of a Play Billing error as a throwable exception.
 */
package nl.talririx.fmcore.utils.exception

data class PlayBillingErrorException(override val message: String) :
    Exception(message)
