/*
 * Shows a dialog for a failed account action and then logs the result. showAccountError picks a
 * title and message resource for each error kind. Most kinds show an InformationDialog with a
 * close button. The login-failure kind builds a styled alert with a back button instead. Results
 * without a branch show nothing.
 */
package app.parse

import logging.LoggerHolder as AccountLogger
import android.content.Context
import solvotix.dialog.InformationDialog
import dialogs.StyledAlertDialogBuilder
import nl.talririx.R
import nl.talririx.models.enums.AccountActionResult

object AccountErrorHandler {

    @JvmStatic
    fun showAccountError(context: Context, result: AccountActionResult) {
        // Results not named in any branch fall to the empty else and show no dialog, but they are
        // still logged below.
        when (result) {
            // Unknown user and wrong password share one branch, so the user sees the same
            // wrong-password text for either case.
            AccountActionResult.ERROR_UNKNOWN_USER,
            AccountActionResult.ERROR_WRONG_PASSWORD -> InformationDialog(context, R.string.oops, R.string.error_wrong_password, R.string.action_close).show()
            AccountActionResult.ERROR_EMAIL_IN_USE -> InformationDialog(context, R.string.oops, R.string.error_email_in_use_title, R.string.action_close).show()
            AccountActionResult.ERROR_PARSE_LOGIN_WRONG -> InformationDialog(context, R.string.login_failed, R.string.error_parse_login, R.string.action_close).show()
            AccountActionResult.ERROR_PARSE_REGISTER_FAILED -> InformationDialog(context, R.string.oops, R.string.error_parse_register, R.string.action_close).show()
            // This is the one branch that uses StyledAlertDialogBuilder, with a back button
            // handled by CancelOnClickListener. It shows the same message resource as
            // ERROR_PARSE_LOGIN_WRONG, but under a different title.
            AccountActionResult.ERROR_PARSE_LOGIN_FAILED -> {
                StyledAlertDialogBuilder(context)
                        .setTitle(R.string.oops)
                        .setMessage(R.string.error_parse_login)
                        .setPositiveButton(R.string.action_back, CancelOnClickListener())
                        .show()
            }
            AccountActionResult.ERROR_INVALID_EMAIL -> InformationDialog(context, R.string.oops, R.string.error_invalid_email, R.string.action_close).show()
            AccountActionResult.ERROR_INVALID_PASSWORD -> InformationDialog(context, R.string.oops, R.string.error_invalid_password, R.string.action_close).show()
            AccountActionResult.ERROR_USERNAME_TAKEN -> InformationDialog(context, R.string.oops, R.string.error_username_taken, R.string.action_close).show()
            AccountActionResult.ERROR_EMAIL_EMPTY -> InformationDialog(context, R.string.oops, R.string.error_email_empty, R.string.action_close).show()
            AccountActionResult.ERROR_FUTURE_BIRTH_DATE -> InformationDialog(context, R.string.oops, R.string.error_future_date, R.string.action_close).show()
            // These four results have no text of their own and all fall back to the generic
            // error_parse_other message.
            AccountActionResult.ERROR_USER_SUSPENDED,
            AccountActionResult.ERROR_OTHER,
            AccountActionResult.ERROR_VALIDATE_SUBSCRIPTION,
            AccountActionResult.ERROR_LINK_USER -> InformationDialog(context, R.string.oops, R.string.error_parse_other, R.string.action_close).show()
            else -> { /* Do nothing. */ }
        }
        // Runs after the when for every result, including those that showed no dialog, so each
        // call writes one log line.
        AccountLogger.logger.info("[ACCOOUNT ERROR] $result")
    }
}
