/*
 * Finishes a background fetch of the current Parse user and reports the outcome to an
 * AccountChangeListener. On success the session stores ParseUser.getCurrentUser(). On failure, an
 * invalid session token logs out a user who is still present and tells them, and the error is then
 * logged with a few coded messages turned into readable text. Either way the CITS service is
 * refreshed before the listener learns whether the fetch succeeded.
 */
package app.account

import androidx.core.app.NotificationManagerCompat
import app.account.callbacks.AccountChangeListener
import app.cits3.CitsServiceImpl
import app.notification.AppNotificationUtil
import nl.talririx.TalririxApplication as AppState
import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import logging2.AppLogger
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.eventbuses.AccountBus
import text.Analytics

/**
 * Handles the result of fetching the current Parse user in the background.
 */
class UserFetchCallback(
    val session: AccountManager,
    val callback: AccountChangeListener
) : GetCallback<ParseObject> {

    override fun done(parseObject: ParseObject?, error: ParseException?) {
        val user = parseObject as ParseUser?
        if (error == null) {
            // Successful, store the current user.
            session.setCurrentUser(ParseUser.getCurrentUser())
        } else {
            // Failed to download, act according to the error code.
            when (error.code) {
                // Only an invalid session token causes a logout; every other error code goes
                // straight to logging.
                ParseException.INVALID_SESSION_TOKEN -> {
                    // The null check stops a session that is already logged out from being logged
                    // out, counted and announced a second time.
                    if (AccountManager.getInstance(session.context).user != null) {
                        Analytics.logEvent(session.context, "Parse_Logout_User", emptyList<Any>())
                        AccountManager.getInstance(session.context).logOut()
                        // In the background a system notification reaches the user; in the
                        // foreground a FORCED log-out event goes on the bus instead.
                        if (AppState.isInBackground) {
                            NotificationManagerCompat.from(session.context)
                                .notify(
                                    454562367,
                                    AppNotificationUtil.createLoggedOutNotification(session.context)
                                )
                        } else {
                            AccountBus.busUserLoggedOut.post(AccountBus.LogOutEvent.FORCED)
                        }
                    }
                }
            }

            // Process the message, if provided.
            if (error.message == null) {
                AppLogger.reportException("[PARSE ERROR] [fetchInBackground] ParseException is null.", error)
            } else {
                // Message 9004 is reported without the Parse_Error analytics event that every
                // other non-null message records.
                if ("9004" == error.message) {
                    AppLogger.reportException("[PARSE ERROR] [fetchInBackground] " + error.message, error)
                } else {
                    Analytics.logEventWithParams(
                        session.context,
                        "Parse_Error",
                        StringParam("Error code", error.code.toString()),
                        StringParam("Error message", error.message.toString())
                    )
                    // Messages 9000 to 9003 are replaced by readable text in the report, and any
                    // other message passes through unchanged.
                    val message: String?
                    if ("9000" == error.message) {
                        message = "System error"
                    } else if ("9001" == error.message) {
                        message = "Invalid parameters"
                    } else if ("9002" == error.message) {
                        message = "User not found"
                    } else if ("9003" == error.message) {
                        message = "Device not found"
                    } else {
                        message = error.message
                    }
                    AppLogger.reportException(
                        "[fetchInBackground] Error code: " + error.code + ", Error message: " + message + ", Cause: " + error.cause,
                        error
                    )
                }
            }
        }

        // This runs after both success and failure, so the refresh always happens before the
        // listener is notified.
        CitsServiceImpl.getInstance(session.context).refresh()

        // Notify listeners.
        callback.onAccountChanged(error == null, session.user)
    }
}
