/*
 * Handles Parse errors in one place. An error with code 209 while a user account exists forces a
 * logout, and every call then reports the error through AppLogger. After a forced logout, a
 * notification is posted when RoadWarningState.enabled is true; otherwise a FORCED logout event is
 * posted on AccountBus.
 */
package app.statistics

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.location.cache.RoadWarningState
import app.services.ServiceLocator
import com.parse.ParseException
import logging2.AppLogger
import nl.talririx.fmcore.models.eventbuses.AccountBus

object ParseErrorHandler {

    /** This method logs a Parse error and, if required, logs the user out. */
    @JvmStatic fun logParseError(context: Context, parseException: ParseException?, functionName: String) {
        val accountManager = ServiceLocator.configurationManager.getImageLoader(context)
        // Check error
        if (parseException != null && parseException.code == 209 && accountManager.userAccount != null) {
            // User session token no longer valid, logout user
            ServiceLocator.trackEvent(context, "Parse_Logout_User", emptyMap())
            accountManager.logOut()
            if (RoadWarningState.enabled) {
                // Because the id is fixed, repeated forced logouts replace one notification
                // instead of stacking new ones.
                NotificationManagerCompat.from(context).notify(
                    213432,
                    ServiceLocator.configurationManager.buildNotification(context)
                )
            } else {
                AccountBus.busUserLoggedOut.post(AccountBus.LogOutEvent.FORCED)
            }
        }
        // A null exception also lands here, because the safe call then yields a null message.
        if (parseException?.message == null) {
            AppLogger.reportException("[PARSE ERROR] [$functionName] ParseException is null.", parseException)
        } else {
            // Message 9004 is reported without the Parse_Error event; every other message is first
            // tracked with its code and text.
            if ("9004" == parseException.message) {
                AppLogger.reportException("[PARSE ERROR] [" + functionName + "] " + parseException.message, parseException)
            } else {
                ServiceLocator.trackEvent(context, "Parse_Error", mapOf(
                    Pair("Error code", parseException.code.toString()),
                    Pair("Error message", parseException.message.toString())
                ))
                // Known numeric messages are mapped to readable text, so 9002 becomes User not
                // found; any other message is reported as it came.
                val errorMessage = when (parseException.message) {
                    "9000" -> "System error"
                    "9001" -> "Invalid parameters"
                    "9002" -> "User not found"
                    "9003" -> "Device not found"
                    else -> parseException.message
                }
                AppLogger.reportException(
                    "[${functionName}] Error code: ${parseException.code}, Error message: $errorMessage, Cause: ${parseException.cause}",
                    parseException
                )
            }
        }
    }
}
