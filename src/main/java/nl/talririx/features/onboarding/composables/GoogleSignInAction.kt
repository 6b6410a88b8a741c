package nl.talririx.features.onboarding.composables

import android.app.Activity
import app.account.AccountManager
import config.BuildConfig
import app.devenv.IsDebugCoroutine
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.runBlocking
import nl.talririx.R
import xor.XorCipher

class GoogleSignInAction(
  private val receiver: OnboardingActivity,
) : Function0<Unit> {
  override fun invoke() {
    // Stays true until a sign-in result arrives or showGoogleLoginError resets it.
    receiver.isLoading.value = true
    val client = signedOutClient(receiver)
    receiver.signInLauncher.launch(client.signInIntent)
  }

  companion object {
  /**
   * Google's sign-in client asking for the e-mail address and an id token, with the previous
   * account signed out (the create-profile screens' Google button uses it too).
   */
  fun signedOutClient(activity: Activity): GoogleSignInClient {
    val accountManager = AccountManager.getInstance(activity)
    val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
    val context = accountManager.context
    // debug builds and debug environments use the development token
    val tokenResId = if (!BuildConfig.DEBUG) {
      // runBlocking blocks the calling thread while the debug setting is read.
      if (!runBlocking { IsDebugCoroutine(context) }) {
        R.string.google_sign_in_request_token
      } else {
        R.string.google_sign_in_request_token_dev
      }
    } else {
      R.string.google_sign_in_request_token_dev
    }
    // The string resource is stored encoded and is decoded before it is passed as the ID token
    // request.
    val options = builder.requestIdToken(XorCipher.decode(context.getString(tokenResId))).build()
    val client = GoogleSignIn.getClient(activity, options)
    // Clears the previously signed-in account, so the chooser is shown instead of the last account
    // being reused.
    client.signOut()
    return client
  }
  }
}
