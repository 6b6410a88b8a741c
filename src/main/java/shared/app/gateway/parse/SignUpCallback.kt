package shared.app.gateway.parse

import app.account.AccountManager
import com.parse.ParseException
import com.parse.ParseUser
import shared.app.services.callbacks.account.RegistrationResultListener

/**
 * Finishes ParseUser.signUpInBackground the way the session login finishes a registration
 * (ParseLoginCallback): the new user becomes the current one, and the listener hears of success
 * once the push token is registered. A failure passes the Parse error code on.
 */
class SignUpCallback(
    private val manager: AccountManager,
    private val listener: RegistrationResultListener,
) : com.parse.SignUpCallback {
    override fun done(e: ParseException?) {
        if (e == null) {
            manager.setCurrentUser(ParseUser.getCurrentUser())
            manager.updateDeviceLinks(null)
            manager.registerPushToken { listener.onResult(true, 0) }
        } else {
            listener.onResult(false, e.code)
        }
    }
}
