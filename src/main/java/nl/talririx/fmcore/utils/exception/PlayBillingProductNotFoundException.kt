/*
 * Carries a message for a Play Billing product that could not be found.
 */
package nl.talririx.fmcore.utils.exception

data class PlayBillingProductNotFoundException(override val message: String) :
    Exception(message)
