/*
 * Finishes Google sign-in as a suspending action. After a half-second pause it builds a chain of
 * callbacks around the single AccountManager: GoogleLoginCallback inside LoginResultHandler inside
 * AccountRegistrationCallback. It then hands the sign-in task and that chain to
 * handleGoogleSignInResult.
 */
package app.onboarding.ui

import app.account.AccountManager
import app.account.LoginResultHandler
import account2.AccountRegistrationCallback
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.delay
import nl.talririx.features.onboarding.composables.OnboardingActivity
import kotlin.time.Duration.Companion.seconds

class GoogleSignInCoroutine(
    private val activity: OnboardingActivity,
    private val signInTask: Task<GoogleSignInAccount>
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The pause runs on the caller's dispatcher; ActivityResultHandler launches this on
        // Dispatchers.Main.
        delay(0.5.seconds)

        val accountManager = AccountManager.getInstance(activity)
        val loginCallback = GoogleLoginCallback(activity, signInTask)
        val resultHandler = LoginResultHandler(accountManager, loginCallback)
        val registrationCallback =
            AccountRegistrationCallback(accountManager, resultHandler, signInTask)

        accountManager.handleGoogleSignInResult(signInTask, registrationCallback)
    }
}
