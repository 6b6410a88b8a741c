/*
 * Turns the outcome of a Parse cloud function call for a password reset into a ResetPasswordResult
 * for a plain callback. Any error is logged first. An error whose message is exactly "9002" maps
 * to ERROR_UNKNOWN_EMAIL, and every other error maps to ERROR_OTHER.
 */
package account2

import app.account.AccountManager as AccountRepository
import app.statistics.ParseErrorHandler
import com.parse.FunctionCallback
import com.parse.ParseException
import nl.talririx.models.enums.ResetPasswordResult

class ResetPasswordCallback(
    private val callback: (ResetPasswordResult) -> Unit,
    private val repository: AccountRepository,
) : FunctionCallback<Any?> {
    override fun done(
        result: Any?,
        e: ParseException?,
    ) {
        if (e == null) {
            callback(ResetPasswordResult.RESULT_OK)
        } else {
            ParseErrorHandler.logParseError(repository.context, e, "resetPassword")
            // The match is on the message text, not on e.code.
            if (e.message == "9002") {
                callback(ResetPasswordResult.ERROR_UNKNOWN_EMAIL)
            } else {
                callback(ResetPasswordResult.ERROR_OTHER)
            }
        }
    }
}
