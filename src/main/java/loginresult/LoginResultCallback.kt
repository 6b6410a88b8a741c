package loginresult

import android.content.Intent
import nl.talririx.controllers.activities.login.LoginActivity
import nl.talririx.controllers.activities.main.MainDrawerActivity

/**
 * Runs when the login screen's Google sign-in succeeded. A screen that goes back to the main
 * screen, opened without a friend code, starts the main screen first; in every case it
 * finishes, and its finish() opens the rewards or invite screens it was asked for.
 */
class LoginResultCallback(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        if (activity.backToMainOnBackPress && activity.friendCode.isNullOrEmpty()) {
            activity.startActivity(Intent(activity, MainDrawerActivity::class.java))
            activity.finish()
            return
        }
        activity.finish()
    }
}
