/*
 * Exception for a faulty Play Billing integration, with a fixed default message.
 */
package nl.talririx.fmcore.utils.exception

data class PlayBillingDeveloperErrorException(override val message: String = "Something is wrong with ExampleApp's implementation of the Play Billing API!") :
    Exception(message)
