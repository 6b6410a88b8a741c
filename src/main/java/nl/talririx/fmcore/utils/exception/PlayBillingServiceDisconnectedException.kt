/*
 * Carries a message for a lost connection to the Play Billing service.
 */
package nl.talririx.fmcore.utils.exception

data class PlayBillingServiceDisconnectedException(override val message: String) :
    Exception(message)
