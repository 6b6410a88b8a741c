/*
 * The positive action of the friend code error dialog. It opens AccountActivity with
 * GO_TO_INVITE_SYSTEM set and the code under actionFriendCode.
 */
package nl.talririx.controllers.activities.main

import android.content.Intent
import account.UserSession
import kotlin.jvm.internal.Lambda
import nl.talririx.controllers.activities.account.AccountActivity
import dialogs.StaticModeDialog

internal class OpenAccountWithFriendCode(
    private val mainActivity: MainDrawerActivity,
    private val code: String
) : Lambda<Unit>(1), (StaticModeDialog) -> Unit {
    override operator fun invoke(it: StaticModeDialog) {
        // With no logged-in user the click does nothing, and the dialog is not cancelled here
        // either.
        if (UserSession.isLoggedIn()) {
            mainActivity.startActivity(Intent(it.context, AccountActivity::class.java).apply {
                putExtra("GO_TO_INVITE_SYSTEM", true)
                putExtra("actionFriendCode", code)
            })
        }
    }
}
