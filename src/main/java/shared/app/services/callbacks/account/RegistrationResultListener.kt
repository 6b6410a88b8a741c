package shared.app.services.callbacks.account

/**
 * Outcome of an email sign-up: success, or the Parse error code that made it fail (101: the email
 * is already in use).
 */
interface RegistrationResultListener {
    fun onResult(success: Boolean, parseErrorCode: Int)
}
