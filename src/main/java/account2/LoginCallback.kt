/*
 * Finishes an e-mail and password Parse login and reports it to a StateChangeListener. On success
 * it reports first, then tracks the account_inloggen event and refreshes the user's locale. On
 * failure it logs the Parse error and reports 103 when Parse finds no matching user. Any other
 * error reports 201, after its code and message are also logged to AppLogger and Crashlytics.
 */
package account2

import com.parse.LogInCallback
import com.parse.ParseException
import com.parse.ParseUser
import app.services.ServiceLocator
import app.statistics.ParseErrorHandler
import logging2.AppLogger

class LoginCallback(
    private val callback: app.callbacks8.StateChangeListener,
    private val manager: AccountManager,
) : LogInCallback {
    override fun done(
        user: ParseUser?,
        e: ParseException?,
    ) {
        if (e == null) {
            callback.onStateChanged(0, true)
            ServiceLocator.trackSimpleEvent(manager.context, "account_inloggen")
            manager.updateLocale()
        } else {
            ParseErrorHandler.logParseError(manager.context, e, "ParseUser.logInInBackground")
            when (e.code) {
                // Parse answers a wrong e-mail and password pair with OBJECT_NOT_FOUND.
                ParseException.OBJECT_NOT_FOUND -> {
                    callback.onStateChanged(103, false)
                }
                else -> {
                    val msg = "loginUser parseAMI ${e.code} ${e.message}"
                    val logger = AppLogger.logger()
                    logger?.info(msg)
                    try {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(msg)
                    } catch (e2: IllegalStateException) {
                        AppLogger.error("Exception logging to firebase crashlytics", e2)
                    }
                    callback.onStateChanged(201, false)
                }
            }
        }
    }
}
