/*
 * Sealed family of account failures, each a ParkingException built from a message. Because the
 * base class is sealed, a `when` over AccountException can list every subtype below without an
 * else branch.
 */
package nl.talririx.parking.domain.model.account

import nl.talririx.parking.domain.model.ParkingException

// code and errorBody are accepted here but not kept by the base class
sealed class AccountException protected constructor(code: Int = -1, errorBody: String? = null, override val message: String = "") : ParkingException() {
    /**
     * Message-only subtypes pass just `message` by name, so the base receives its defaults of -1
     * for code and null for errorBody.
     */
    class LoginAttemptFailedException(override val message: String) : AccountException(message = message)

    class LogoutAttemptFailedException(override val message: String) : AccountException(message = message)

    /**
     * Passes the caller's code and errorBody to the base instead of the defaults, but does not
     * declare them as properties of its own.
     */
    class PhoneVerificationFailedException(code: Int, errorBody: String?, override val message: String) :
        AccountException(code, errorBody, message)

    class PhoneVerificationNotFoundException(override val message: String) : AccountException(message = message)

    class ActivatePhoneRequestFailedException(override val message: String) : AccountException(message = message)

    class WebTokenFetchFailedException(override val message: String) : AccountException(message = message)

    class DisableAccountFailedException(override val message: String) : AccountException(message = message)
}
