/*
 * Holds two separate checks: whether the current time lies in a fixed promotion window, and
 * whether the signed-in account's email marks the user as internal.
 */
package app.notification

import android.content.Context
import app.account.AccountManager
import app.time.CalendarUtils
import java.util.Calendar

object InternalUserChecker {

    val internalEmails = arrayOf(
        "tester1@mail.example",
        "tester2@mail.example",
        "tester3@mail.example",
        "tester4@mail.example",
        "tester5@mail.example",
        "tester6@mail.example",
        "tester7@mail.example",
        "tester8@mail.example",
        "tester9@mail.example"
    )

    fun isWithinPromoPeriod(): Boolean {
        val now = Calendar.getInstance()
        // set leaves seconds and milliseconds untouched, so both window bounds keep the current
        // second and millisecond.
        val startDate = Calendar.getInstance().apply {
            set(2020, Calendar.APRIL, 10, 0, 0)
        }
        val endDate = Calendar.getInstance().apply {
            set(2020, Calendar.APRIL, 13, 23, 59)
        }
        return CalendarUtils.isBetween(now, startDate, endDate)
    }

    /**
     * The email must be validated, and the lowercased user name must end in one of the two domains
     * or match the list exactly. No user, an unvalidated email or a null user name all give false.
     */
    fun isInternalUser(context: Context): Boolean {
        val user = AccountManager.getInstance(context).user?.takeIf { it.isEmailValidated }
        val email = user?.userName?.lowercase()
        return email?.let {
            it.endsWith("@company.example") || it.endsWith("@partner.example") || it in internalEmails
        } ?: false
    }
}
